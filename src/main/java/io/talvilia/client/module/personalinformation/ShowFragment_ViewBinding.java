/*
 * Connects a ShowFragment to its layout, then disconnects it again. The constructor looks up ten
 * display views and stores them in the fragment's fields. It also finds nine row containers and
 * routes their clicks to the fragment's single onClick handler. unbind() undoes all of this and
 * may run only once, after the constructor. The row containers are kept in this object's own
 * fields, not the fragment's, so their listeners can still be removed during unbind.
 */
package io.talvilia.client.module.personalinformation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class ShowFragment_ViewBinding<T extends ShowFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared as the final step of unbind(), so a null value means the
     * bindings are already gone.
     */
    protected T target;

    /**
     * Each row container is held here only so unbind() can detach its click listener; the fragment
     * gets no reference to these views.
     */
    private View llHead;
    private View llNickname;
    private View llSex;
    private View llBirthday;
    private View llCompany;
    private View llPosition;
    private View llSkills;
    private View llInterest;
    private View llPersonalIntroduction;

    public ShowFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup uses the ButterKnife Finder, which raises an error if the view is absent;
        // the description string names the field in that error.
        target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.sex = finder.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
        target.birthday = finder.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
        target.company = finder.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
        target.position = finder.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
        target.skills = finder.findRequiredViewAsType(source, R.id.skills, "field 'skills'", TextView.class);
        target.interest = finder.findRequiredViewAsType(source, R.id.interest, "field 'interest'", TextView.class);
        target.personalIntroduction = finder.findRequiredViewAsType(source, R.id.personal_introduction, "field 'personalIntroduction'", TextView.class);
        // fillItem is bound for display only; unlike the row containers, it gets no click
        // listener.
        target.fillItem = finder.findRequiredViewAsType(source, R.id.fill_item, "field 'fillItem'", TextView.class);

        // Here the description names the method rather than a field, because this view is looked
        // up only to attach a click handler.
        llHead = finder.findRequiredView(source, R.id.ll_head, "method 'onClick'");
        // ButterKnife's debouncing listener suppresses a repeat click that arrives before the
        // previous one has been dispatched, so a rapid double tap reaches onClick once.
        llHead.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All nine rows share this one handler, so the fragment must tell them apart by
                // the clicked view it receives.
                target.onClick(p0);
            }
        });
        llNickname = finder.findRequiredView(source, R.id.ll_nickname, "method 'onClick'");
        llNickname.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        llSex = finder.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
        llSex.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        llBirthday = finder.findRequiredView(source, R.id.ll_birthday, "method 'onClick'");
        llBirthday.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        llCompany = finder.findRequiredView(source, R.id.ll_company, "method 'onClick'");
        llCompany.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        llPosition = finder.findRequiredView(source, R.id.ll_position, "method 'onClick'");
        llPosition.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        llSkills = finder.findRequiredView(source, R.id.ll_skills, "method 'onClick'");
        llSkills.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        llInterest = finder.findRequiredView(source, R.id.ll_interest, "method 'onClick'");
        llInterest.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        llPersonalIntroduction = finder.findRequiredView(source, R.id.ll_personal_introduction, "method 'onClick'");
        llPersonalIntroduction.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local so the null check and every field clearing below act on the same
        // reference.
        T target = this.target;
        // A second call to unbind() fails here instead of failing on the row fields, which are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivHead = null;
        target.nickname = null;
        target.sex = null;
        target.birthday = null;
        target.company = null;
        target.position = null;
        target.skills = null;
        target.interest = null;
        target.personalIntroduction = null;
        target.fillItem = null;

        // Removing the listener drops the anonymous listener object, which holds the fragment, so
        // the view no longer keeps the fragment reachable.
        llHead.setOnClickListener(null);
        llHead = null;
        llNickname.setOnClickListener(null);
        llNickname = null;
        llSex.setOnClickListener(null);
        llSex = null;
        llBirthday.setOnClickListener(null);
        llBirthday = null;
        llCompany.setOnClickListener(null);
        llCompany = null;
        llPosition.setOnClickListener(null);
        llPosition = null;
        llSkills.setOnClickListener(null);
        llSkills = null;
        llInterest.setOnClickListener(null);
        llInterest = null;
        llPersonalIntroduction.setOnClickListener(null);
        llPersonalIntroduction = null;

        // Cleared last, so the guard above only trips once every view and listener has been
        // released.
        this.target = null;
    }
}
