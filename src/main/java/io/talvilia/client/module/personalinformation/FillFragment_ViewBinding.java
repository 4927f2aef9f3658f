/*
 * Connects a FillFragment to its layout: each required view is looked up by id in source, cast to
 * its widget type and stored in a field of target. Six of those views also get a click listener
 * built from this binding and the target, and are kept in this binding's own fields. unbind
 * reverses this by nulling the fourteen target fields, detaching the six listeners and finally
 * dropping target. The constructor must run before the fragment reads its view fields, and unbind
 * may run only once.
 */
package io.talvilia.client.module.personalinformation;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.flowTag.FlowTagLayout;

public class FillFragment_ViewBinding<T extends FillFragment>  implements Unbinder {
    /**
     * Held from construction until unbind; null means the bindings were already cleared.
     */
    protected T target;

    /**
     * These six references exist only so unbind can detach listeners, since the target fields are
     * nulled first and two of these views have no target field at all.
     */
    private View rlHeadView;
    private View cbMaleView;
    private View cbFemaleView;
    private View birthdayView;
    private View llMaleView;
    private View llFemaleView;


    public FillFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;

        // Finder throws if the id is missing from source, and the description string goes into
        // that error message; the view is then cast separately because it serves both as a field
        // and as a click source.
        view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'onClick'");
        target.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
        rlHeadView = view;
        // Each listener gets both this binding and the target, so it can reach the fragment the
        // click belongs to.
        view.setOnClickListener(new FillFragmentHeadClickListener(this, target));
        target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subtitle = finder.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        target.editText = finder.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);

        view = finder.findRequiredView(source, R.id.cb_male, "field 'cbMale' and method 'onClick'");
        target.cbMale = finder.castView(view, R.id.cb_male, "field 'cbMale'", CheckBox.class);
        cbMaleView = view;
        view.setOnClickListener(new FillFragmentMaleCheckBoxClickListener(this, target));

        view = finder.findRequiredView(source, R.id.cb_female, "field 'cbFemale' and method 'onClick'");
        target.cbFemale = finder.castView(view, R.id.cb_female, "field 'cbFemale'", CheckBox.class);
        cbFemaleView = view;
        view.setOnClickListener(new FillFragmentFemaleCheckBoxClickListener(this, target));

        target.llSex = finder.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);

        view = finder.findRequiredView(source, R.id.birthday, "field 'txBirthday' and method 'onClick'");
        target.txBirthday = finder.castView(view, R.id.birthday, "field 'txBirthday'", TextView.class);
        birthdayView = view;
        view.setOnClickListener(new FillFragmentBirthdayClickListener(this, target));

        target.interestSv = finder.findRequiredViewAsType(source, R.id.interest_sv, "field 'interestSv'", ScrollView.class);
        target.interestTag = finder.findRequiredViewAsType(source, R.id.interest_tag, "field 'interestTag'", FlowTagLayout.class);
        target.skillsHs = finder.findRequiredViewAsType(source, R.id.skills_hs, "field 'skillsHs'", HorizontalScrollView.class);
        target.skillsTag = finder.findRequiredViewAsType(source, R.id.skills_tag, "field 'skillsTag'", FlowTagLayout.class);
        target.personalIintroduction = finder.findRequiredViewAsType(source, R.id.personal_introduction, "field 'personalIintroduction'",
                EditText.class);

        // The male row is only a click source, so nothing is stored on target and llMaleView is
        // its sole reference.
        view = finder.findRequiredView(source, R.id.ll_male, "method 'onClick'");
        llMaleView = view;
        view.setOnClickListener(new FillFragmentMaleRowClickListener(this, target));

        view = finder.findRequiredView(source, R.id.ll_female, "method 'onClick'");
        llFemaleView = view;
        view.setOnClickListener(new FillFragmentFemaleRowClickListener(this, target));
    }

    @Override
    public void unbind() {
        // Copies target to a local so the null check and the field clearing use the same
        // reference; a second unbind finds null and throws.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.rlHead = null;
        target.ivHead = null;
        target.title = null;
        target.subtitle = null;
        target.editText = null;
        target.cbMale = null;
        target.cbFemale = null;
        target.llSex = null;
        target.txBirthday = null;
        target.interestSv = null;
        target.interestTag = null;
        target.skillsHs = null;
        target.skillsTag = null;
        target.personalIintroduction = null;

        // Listeners are removed through this binding's saved views, not the target fields, which
        // are already null at this point.
        rlHeadView.setOnClickListener(null);
        rlHeadView = null;

        cbMaleView.setOnClickListener(null);
        cbMaleView = null;

        cbFemaleView.setOnClickListener(null);
        cbFemaleView = null;

        birthdayView.setOnClickListener(null);
        birthdayView = null;

        llMaleView.setOnClickListener(null);
        llMaleView = null;

        llFemaleView.setOnClickListener(null);
        llFemaleView = null;

        // Cleared last, so a failure above leaves target set and any later unbind call throws.
        this.target = null;
    }
}
