package io.talvilia.client.base;

/**
 * Plain base screen for pages that neither swipe back nor wrap their layout.
 */
public class CustomerBaseActivity extends BaseCompatActivity {
}
