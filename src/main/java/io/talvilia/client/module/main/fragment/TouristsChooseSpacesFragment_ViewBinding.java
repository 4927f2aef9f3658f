/*
 * Assigns the fragment's eight annotated view fields by looking up each id in the source view and
 * casting it, then clears them again on unbind. Every lookup is required, so a missing id or a
 * view of the wrong type fails at bind time with a message naming the field. The binding holds the
 * target until unbind, and a second unbind throws.
 */
package io.talvilia.client.module.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.NoScrollGridView;

public class TouristsChooseSpacesFragment_ViewBinding<T extends TouristsChooseSpacesFragment> implements Unbinder {

	protected T target;

	public TouristsChooseSpacesFragment_ViewBinding(T target, Finder finder, Object source) {

		this.target = target;

		target.linearLayout = finder.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
		target.recommendedListView = finder.findRequiredViewAsType(source, R.id.recommended_list_view, "field 'recommendedListView'", RecyclerView.class);
		target.brandListView = finder.findRequiredViewAsType(source, R.id.brand_list_view, "field 'brandListView'", RecyclerView.class);
		target.businessCircle = finder.findRequiredViewAsType(source, R.id.business_circle, "field 'businessCircle'", NoScrollGridView.class);
		target.llRecommended = finder.findRequiredViewAsType(source, R.id.ll_recommended, "field 'llRecommended'", LinearLayout.class);
		target.llBrand = finder.findRequiredViewAsType(source, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
		target.llBusinessCircle = finder.findRequiredViewAsType(source, R.id.ll_business_circle, "field 'llBusinessCircle'", LinearLayout.class);
		target.rlNoData = finder.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
	}

	@Override
	public void unbind() {

		T target = this.target;
		// A second unbind reaches this point with target null and fails, so unbind may be called
		// at most once for each binding.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.linearLayout = null;
		target.recommendedListView = null;
		target.brandListView = null;
		target.businessCircle = null;
		target.llRecommended = null;
		target.llBrand = null;
		target.llBusinessCircle = null;
		target.rlNoData = null;

		// Dropping the reference lets the fragment be collected and marks this binding as used.
		this.target = null;
	}
}
