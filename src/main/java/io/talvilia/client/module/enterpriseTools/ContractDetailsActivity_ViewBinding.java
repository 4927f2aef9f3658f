/*
 * Fills every Butter Knife–annotated view field of ContractDetailsActivity from the given source
 * and clears them again on unbind. The constructor looks up each id through the Finder, which
 * requires the view to exist and to have the stated class. The quoted description names the field
 * in the error raised when a lookup fails. unbind nulls every field and drops the target, so it
 * works once per binding.
 */
package io.talvilia.client.module.enterpriseTools;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

/**
 * The generic bound lets this binding also serve subclasses of the activity, whose inherited
 * fields are the ones assigned here.
 */
public class ContractDetailsActivity_ViewBinding<T extends ContractDetailsActivity> implements Unbinder {
  /**
   * Kept so that unbind can reach the same activity. It is null once unbinding has happened, and
   * that null is what the second-call check tests.
   */
  protected T target;

  /**
   * Assigns the fields directly, so they must not be private. Every lookup is required, so the
   * layout must contain each listed id with a matching view class.
   */
  public ContractDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.companyName = finder.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.statusIcon = finder.findRequiredViewAsType(source, R.id.status_icon, "field 'statusIcon'", ImageView.class);
    target.statusName = finder.findRequiredViewAsType(source, R.id.status_name, "field 'statusName'", TextView.class);
    target.companyFullName = finder.findRequiredViewAsType(source, R.id.company_full_name, "field 'companyFullName'", TextView.class);
    target.serialNumber = finder.findRequiredViewAsType(source, R.id.serial_number, "field 'serialNumber'", TextView.class);
    // Several fields assigned here are not read by the activity's own code, but each one still
    // makes its id mandatory in the layout.
    target.startIcon = finder.findRequiredViewAsType(source, R.id.start_icon, "field 'startIcon'", ImageView.class);
    target.endIcon = finder.findRequiredViewAsType(source, R.id.end_icon, "field 'endIcon'", ImageView.class);
    target.relative = finder.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.startText = finder.findRequiredViewAsType(source, R.id.start_text, "field 'startText'", TextView.class);
    target.endText = finder.findRequiredViewAsType(source, R.id.end_text, "field 'endText'", TextView.class);
    // locationLease and llStationSet are the containers that updateUi fills with inflated rows, so
    // they must exist before the fetch completes.
    target.locationLease = finder.findRequiredViewAsType(source, R.id.location_lease, "field 'locationLease'", LinearLayout.class);
    target.amountPayable = finder.findRequiredViewAsType(source, R.id.amount_payable, "field 'amountPayable'", TextView.class);
    target.rentContract = finder.findRequiredViewAsType(source, R.id.rent_contract, "field 'rentContract'", TextView.class);
    target.depositContract = finder.findRequiredViewAsType(source, R.id.deposit_contract, "field 'depositContract'", TextView.class);
    target.contractInformation = finder.findRequiredViewAsType(source, R.id.contract_information, "field 'contractInformation'", LinearLayout.class);
    target.accountBank = finder.findRequiredViewAsType(source, R.id.account_bank, "field 'accountBank'", TextView.class);
    target.physicalAddress = finder.findRequiredViewAsType(source, R.id.physical_address, "field 'physicalAddress'", TextView.class);
    target.accountName = finder.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", TextView.class);
    target.accountNumber = finder.findRequiredViewAsType(source, R.id.account_number, "field 'accountNumber'", TextView.class);
    target.contactName = finder.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.contactPhone = finder.findRequiredViewAsType(source, R.id.contact_phone, "field 'contactPhone'", TextView.class);
    target.provider = finder.findRequiredViewAsType(source, R.id.provider, "field 'provider'", LinearLayout.class);
    target.billSerialNumber = finder.findRequiredViewAsType(source, R.id.bill_serial_number, "field 'billSerialNumber'", TextView.class);
    target.depositCycles = finder.findRequiredViewAsType(source, R.id.deposit_cycles, "field 'depositCycles'", TextView.class);
    target.datePayment = finder.findRequiredViewAsType(source, R.id.date_payment, "field 'datePayment'", TextView.class);
    target.totalAmountContract = finder.findRequiredViewAsType(source, R.id.total_amount_contract, "field 'totalAmountContract'", TextView.class);
    target.depositInformation = finder.findRequiredViewAsType(source, R.id.deposit_information, "field 'depositInformation'", LinearLayout.class);
    target.stationSet = finder.findRequiredViewAsType(source, R.id.station_set, "field 'stationSet'", LinearLayout.class);
    target.llStationSet = finder.findRequiredViewAsType(source, R.id.ll_station_set, "field 'llStationSet'", LinearLayout.class);
  }

  /**
   * Releases the view references held by the activity so they do not outlive its layout.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.companyName = null;
    target.statusIcon = null;
    target.statusName = null;
    target.companyFullName = null;
    target.serialNumber = null;
    target.startIcon = null;
    target.endIcon = null;
    target.relative = null;
    target.startText = null;
    target.endText = null;
    target.locationLease = null;
    target.amountPayable = null;
    target.rentContract = null;
    target.depositContract = null;
    target.contractInformation = null;
    target.accountBank = null;
    target.physicalAddress = null;
    target.accountName = null;
    target.accountNumber = null;
    target.contactName = null;
    target.contactPhone = null;
    target.provider = null;
    target.billSerialNumber = null;
    target.depositCycles = null;
    target.datePayment = null;
    target.totalAmountContract = null;
    target.depositInformation = null;
    target.stationSet = null;
    target.llStationSet = null;

    // Clearing the target last marks this binding as used, which the check above relies on.
    this.target = null;
  }
}
