/*
 * Shows one page of the first-run guide, choosing its picture from the position passed to the
 * constructor and showing the button row only on the last page. A click on login_button marks the
 * guide as seen in the cache, opens either the main screen or the login screen, and then closes
 * the guide activity.
 */
package io.talvilia.client.module.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.helper.AppEditionChecks;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;

public class GuidePageFragment extends CustomerBaseFragment {

  @BindView(R.id.instructions)
  TextView instructions;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.image)
  ImageView image;
  @BindView(R.id.ll_button)
  LinearLayout llButton;

  private int position = 0;

  public GuidePageFragment(int position) {
    this.position = position;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view;
    view = inflater.inflate(R.layout.guide_page_item, container, false);
    ButterKnife.bind(this, view);
    initToolbar();
    return view;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }


  @Override
  public void initToolbar() {
    // The button row is hidden by default and shown again only for position 3. INVISIBLE keeps its
    // space in the layout, and positions outside 0 to 3 get no picture.
    llButton.setVisibility(View.INVISIBLE);
    if (position == 0) {
      image.setBackgroundResource(R.drawable.guide_page1);
    } else if (position == 1) {
      image.setBackgroundResource(R.drawable.guide_page2);
    } else if (position == 2) {
      image.setBackgroundResource(R.drawable.guide_page3);
    } else if (position == 3) {
      image.setBackgroundResource(R.drawable.guide_page4);
      llButton.setVisibility(View.VISIBLE);
    }
  }

  @OnClick
  public void onClick(View view) {
    // This runs before the switch, so the first-run flag is set to true for any clicked view, not
    // only login_button.
    cache.put("for_first_time", true);
    switch (view.getId()) {
      case R.id.login_button:
        // In a special build an empty user model is saved as the session and the main screen opens
        // at once, skipping login.
        if (AppEditionChecks.isSpecialBuild()) {
          UserModelInIf userModelInIf = new UserModelInIf();
          SessionStore.saveUserModel(userModelInIf);
          Navigator.openMainNew((Context) getActivity(), (Bundle) null);
        } else {
          Navigator.openEnterTheLogin((Context) getActivity());
        }
        getActivity().finish();
        break;
    }
  }
}
