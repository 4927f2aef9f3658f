package io.talvilia.client.model;

/**
 * Reply to unbinding a card from the locks: status text and the card that was removed.
 */
public class DeleteLocksModel extends BaseModel {
    public String status;
    /**
     * The card that was unbound, as text.
     */
    public String deleted_card;
}
