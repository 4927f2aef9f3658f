/*
 * Shows one shop's catalogue in two panes: a left list of categories and a right list of products
 * grouped under them, with a header row pinned over the right list that follows scrolling. Loading
 * runs as a chain: categories are fetched, then on-sale products, then run() on a background
 * thread puts each product into its category and drops empty categories. A Handler message then
 * builds both adapters on the main thread. The adapters, shopCart and dishMenuList are shared by
 * the scroll listener, the left-menu callback and the cart callbacks. Checkout needs a signed-in
 * user and loaded shop details.
 */
package io.talvilia.client.module.IntegralMall;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.event.MessageEvent;
import io.talvilia.client.event.PayEvent;
import io.talvilia.client.helper.PriceFormatter;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.model.DishMenuModel;
import io.talvilia.client.model.DishModel;
import io.talvilia.client.model.ShopCart;
import io.talvilia.client.model.ShopDetailsModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.module.IntegralMall.adapter.LeftMenuAdapter;
import io.talvilia.client.module.IntegralMall.adapter.RightDishAdapter;
import io.talvilia.client.module.IntegralMall.imp.ShopCartImp;
import io.talvilia.client.module.IntegralMall.wiget.FakeAddImageView;
import io.talvilia.client.module.IntegralMall.wiget.PointFTypeEvaluator;
import io.talvilia.client.module.IntegralMall.wiget.ShopCartDialog;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.Tips;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 积分商城
 */
public class IntegralMallActivity extends BaseCompatActivity implements
    LeftMenuAdapter.onItemSelectedListener, ShopCartImp, ShopCartDialog.ShopCartDialogImp,
    Runnable {

    /**
     * Used only by the log lines in the right-list scroll listener.
     */
    private static final String TAG = "MainActivity";


    @BindView(R.id.toolbar) RelativeLayout toolbar;
    @BindView(R.id.left_menu) RecyclerView leftMenu;
    @BindView(R.id.right_menu) RecyclerView rightMenu;
    @BindView(R.id.right_menu_tv) TextView headerView;
    @BindView(R.id.main_layout) LinearLayout mainLayout;

    @BindView(R.id.right_menu_item) RelativeLayout headerLayout;

    @BindView(R.id.shopping_cart) ImageView shoppingCartView;
    @BindView(R.id.shopping_cart_total) TextView shoppingCartTotal;
    @BindView(R.id.rl_mask) RelativeLayout rlMask;
    @BindView(R.id.shopping_cart_total_tv) Button tpayButton;
    @BindView(R.id.shopping_cart_total_num) TextView totalPriceNumTextView;
    LeftMenuAdapter leftAdapter;
    RightDishAdapter rightAdapter;
    /**
     * 数据集合
     */
    List<DishModel> provinceListRes;
    /**
     * Starts empty in initData, is replaced by the categories response, and is then filled and
     * pruned by run(); its order is the left-menu order and also the order of sections in the
     * right list.
     */
    List<DishMenuModel> dishMenuList;
    /**
     * Category currently named in the pinned header; it is compared by reference with dishMenuList
     * entries to find which left item to select.
     */
    DishMenuModel headMenu;
    /**
     * 购物车
     */
    ShopCart shopCart;
    /**
     * Set true after a left-menu tap scrolls the right list; while true, the scroll listener skips
     * the sliding-header branches and snaps the header instead, then clears the flag.
     */
    boolean leftClickType = false;

    /**
     * Built with the no-argument constructor while the activity is created, so messages are
     * handled on the main thread, where initAdapter may touch views; what 1 is sent only by run().
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    initAdapter();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private String title;
    private String shopId;
    ShopDetailsModel shopDetailsModel;
    UserModelInIf user;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integral_mall_activity);
        ButterKnife.bind(this);
        shopId = getIntent().getStringExtra("shop_id");
        title = getIntent().getStringExtra("title");
        // An empty or missing title falls back to the integral_mall string formatted with the
        // virtual currency name.
        if (TextUtils.isEmpty(title)) {
            initTitleAndBack(toolbar, ResourceUtil.getFormattedString(R.string.integral_mall, PriceFormatter.getVirtualCurrencyName()));
        }else {
            initTitleAndBack(toolbar, title);
        }

        // The shop-details request and the category request run independently, so either may
        // finish first; shopDetailsModel is null-checked by showTotalPrice and by the pay button.
        getShopDetails(shopId);
        initData();
        initView();
        // The cart icon starts disabled and the mask visible; both views are passed to
        // PriceFormatter.bindShopCartTotal each time the total is refreshed.
        shoppingCartView.setEnabled(false);
        rlMask.setVisibility(View.VISIBLE);
    }

    private void getShopDetails(String shopId) {
        getTalviliaApi().getShopDetails(shopId).enqueue(new Callback<ShopDetailsModel>() {
            @Override public void onResponse(Call<ShopDetailsModel> call,
                Response<ShopDetailsModel> response) {
                // On an unsuccessful response or onFailure, shopDetailsModel stays null, so the
                // pay button shows the no-store-information tip and showTotalPrice binds nothing.
                if (response.isSuccessful()) {
                    shopDetailsModel = response.body();
                }
            }

            @Override public void onFailure(Call<ShopDetailsModel> call, Throwable t) {

            }
        });
    }

    private void initView() {
        leftMenu.setLayoutManager(new LinearLayoutManager(this));
        rightMenu.setLayoutManager(new LinearLayoutManager(this));

        rightMenu.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滑到底部时复位头布局
                if (!recyclerView.canScrollVertically(1)) {
                    showHeadView();
                    return;
                }
                // When content moves up (dy > 0), the probe is the row just below the header's
                // bottom edge, the one about to push it; otherwise it is the row at the top edge.
                View view = null;
                if (dy > 0) {
                    view = rightMenu.findChildViewUnder(headerLayout.getX(), headerLayout.getMeasuredHeight() + 1);
                } else {
                    view = rightMenu.findChildViewUnder(headerLayout.getX(), 0);
                }

                // Only rows with a content description count; that text must parse as an integer
                // position, which getMenuOfMenuByPosition maps to a category.
                if (view==null|| view.getContentDescription() == null) {
                    return;
                }

                int tag = Integer.parseInt(view.getContentDescription().toString());
                DishMenuModel nowMenu = rightAdapter.getMenuOfMenuByPosition(tag);

                // No change is needed while the probed row still belongs to the header's category,
                // unless a left tap has just moved the list.
                if (!leftClickType && nowMenu.getMenuName().equals(headMenu.getMenuName())) {
                    return;
                }
                //向上滑动
                if (dy > 0
                    && headerLayout.getTranslationY() <= 1
                    && headerLayout.getTranslationY()
                    >= -1 * headerLayout.getMeasuredHeight() * 4 / 5
                    && !leftClickType
                    ) {
                    // Example: header 60 px tall, probed row top at 40 gives a translation of -20,
                    // so the header slides up as the next section arrives; the condition allows
                    // this only while the translation is between +1 and -48 (4/5 of 60).
                    int delY = (int) view.getTop() - headerLayout.getMeasuredHeight();
                    headerLayout.setTranslationY(delY);
                }
                //向下滑动
                else if (dy < 0) {
                    // While the header sits at or above its home position, it takes the name of
                    // the section scrolling back in and is placed at that row's bottom minus its
                    // height, e.g. bottom 30 and height 60 gives -30.
                    if (headerLayout.getTranslationY() <= 0 && !leftClickType) {
                        headerView.setText(nowMenu.getMenuName());
                        int delY = (int) view.getBottom() - headerLayout.getMeasuredHeight();
                        headerLayout.setTranslationY(delY);
                    } else {
                        // Otherwise the header snaps home, takes the probed category, and the left
                        // menu selects the matching index by a reference search.
                        headerLayout.setTranslationY(0);
                        headMenu = nowMenu;
                        headerView.setText(headMenu.getMenuName());
                        for (int i = 0; i < dishMenuList.size(); i++) {
                            if (dishMenuList.get(i) == headMenu) {
                                leftAdapter.setSelectedNum(i);
                                break;
                            }
                        }
                        if (leftClickType) {
                            leftClickType = false;
                        }
                        Log.e(TAG, "onScrolled: " + nowMenu.getMenuName());
                    }
                } else {
                    // A dy of zero takes the same snap-and-select path, which also clears
                    // leftClickType.
                    headerLayout.setTranslationY(0);
                    headMenu = nowMenu;
                    headerView.setText(headMenu.getMenuName());
                    for (int i = 0; i < dishMenuList.size(); i++) {
                        if (dishMenuList.get(i) == headMenu) {
                            leftAdapter.setSelectedNum(i);
                            break;
                        }
                    }
                    if (leftClickType) {
                        leftClickType = false;
                    }
                    Log.e(TAG, "onScrolled: " + nowMenu.getMenuName());
                }
            }
        });

        tpayButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // With no user the login screen opens with login_source "tourists"; with a user
                // but no shop details a tip is shown; an empty cart does nothing.
                if (user != null &&  user.user != null ){
                    if (shopDetailsModel != null) {
                        if (shopCart.getShoppingAccount() > 0) {
                            Navigator.openIntegralMallOrder(IntegralMallActivity.this, shopCart, shopDetailsModel);
                        }
                    }else {
                        Tips.showShort(IntegralMallActivity.this, CustomerApplication.getString2(R.string.there_no_store_information), true);
                    }
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("login_source", "tourists");
                    Navigator.openEnterTheLoginWithBundle(IntegralMallActivity.this, bundle);
                }
            }
        });

        shoppingCartView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showCart(v);
            }
        });

    }

    @Subscribe
    public void scanEvent(MessageEvent messageEvent) {
        // Every MessageEvent refreshes user from SessionStore; only the "MallPayDetailsActivity"
        // message closes this screen.
        user = SessionStore.getUserModel();
        if (messageEvent.getMessage().equals("MallPayDetailsActivity")) {
            finish();
        }
    }

    private void initData() {
        shopCart = new ShopCart();
        dishMenuList = new ArrayList<>();
        getShopsProductCategories(shopId);
    }

    /**
     * 获取分区
     */
    private void getShopsProductCategories(final String shopId) {
        // This progress dialog is dismissed either by initAdapter once grouping finishes or by any
        // error branch in this request chain.
        showProgressDialog();

        getTalviliaApi().getShopProductCategories(shopId).enqueue(new Callback<List<DishMenuModel>>() {
            @Override public void onResponse(Call<List<DishMenuModel>> call,
                Response<List<DishMenuModel>> response) {
                if (response.isSuccessful()) {
                    dishMenuList.clear();
                    dishMenuList = response.body();
                    // Products are requested only after categories arrive, because run() needs
                    // both lists.
                    getShopsSaleProducts(shopId);
                } else {
                    dismissProgressDialog();
                    ErrorUtil.handleError(IntegralMallActivity.this, response);
                }
            }

            @Override public void onFailure(Call<List<DishMenuModel>> call, Throwable t) {
                dismissProgressDialog();
                ErrorUtil.handleError(IntegralMallActivity.this, t);
            }
        });
    }

    /**
     * 获取产品
     */
    final void getShopsSaleProducts(String shopId) {
        getTalviliaApi().getShopSalesProducts(shopId, "on_sale", "1", String.valueOf(Integer.MAX_VALUE))
            .enqueue(new Callback<List<DishModel>>() {
                @Override public void onResponse(Call<List<DishModel>> call,
                    Response<List<DishModel>> response) {
                    if (response.isSuccessful()) {
                        provinceListRes = response.body();
                        // Grouping runs off the main thread with this activity as the Runnable; it
                        // changes dishMenuList and the DishModel objects before the handler builds
                        // adapters.
                        new Thread(IntegralMallActivity.this).start();
                    } else {
                        dismissProgressDialog();
                        ErrorUtil.handleError(IntegralMallActivity.this, response);
                    }
                }

                @Override public void onFailure(Call<List<DishModel>> call, Throwable t) {
                    dismissProgressDialog();
                    ErrorUtil.handleError(IntegralMallActivity.this, t);
                }
            });
    }

    /**
     * 在子线程中把商品归入分类，去掉空分类后通知主线程
     */
    @Override public void run() {
        for (DishModel model : provinceListRes) {
            for (int i = 0; i < dishMenuList.size(); i++) {
                DishMenuModel menuModel = dishMenuList.get(i);
                // Each product is matched by id against every category; products whose category is
                // null or matches none are not shown.
                if (model.product_category != null && model.product_category.id.equals(
                    menuModel.id)) {
                    if (menuModel.dishList == null) {
                        menuModel.dishList = new ArrayList<>();
                    }
                    // The loaded number is kept in recordnNumber so that clear() can put every
                    // product back to it.
                    model.recordnNumber = model.number;
                    menuModel.dishList.add(model);
                    dishMenuList.set(i, menuModel);
                }
            }
        }
        // Removal goes through the Iterator so entries can be deleted during the walk; afterwards
        // each remaining category has a non-empty dishList.
        Iterator<DishMenuModel> iterator = dishMenuList.iterator();
        while (iterator.hasNext()) {
            DishMenuModel model = iterator.next();
            if (model.dishList == null || model.dishList.size() <= 0) {
                iterator.remove();
            }
        }
        Message message = new Message();
        message.what = 1;
        mHandler.sendMessage(message);
    }

    final void initAdapter() {
        dismissProgressDialog();
        // Both adapters share dishMenuList and shopCart; initHeadView must come after rightAdapter
        // exists, since it reads position 0 from it.
        leftAdapter = new LeftMenuAdapter(this, dishMenuList);
        rightAdapter = new RightDishAdapter(this, dishMenuList,
            shopCart, shopDetailsModel);
        rightMenu.setAdapter(rightAdapter);
        leftMenu.setAdapter(leftAdapter);
        leftAdapter.addItemSelectedListener(this);
        rightAdapter.setShopCartImp(this);
        initHeadView();
    }

    private void initHeadView() {
        // The header begins on the category at position 0, tagged "0" like the rows.
        headMenu = rightAdapter.getMenuOfMenuByPosition(0);
        headerLayout.setContentDescription("0");
        if (headMenu != null) {
            headerView.setText(headMenu.getMenuName());
        }
    }

    @Override protected void onResume() {
        user = SessionStore.getUserModel();
        super.onResume();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Adapters exist only if loading reached initAdapter, hence the null check.
        if (leftAdapter != null) {
            leftAdapter.removeItemSelectedListener(this);
        }
    }

    /**
     * Called when the right list cannot scroll further down: the header snaps home and names the
     * category after the top row's position, e.g. a top row tagged 5 makes the header show
     * position 6.
     */
    final void showHeadView() {
        if (headerLayout != null) {
            headerLayout.setTranslationY(0);
        }

        View view = rightMenu.findChildViewUnder(headerView.getX(), 0);

        if (view == null||view.getContentDescription() == null) {
            return;
        }

        int tag = Integer.parseInt(view.getContentDescription().toString());

        headMenu = rightAdapter.getMenuOfMenuByPosition(tag + 1);

        headerView.setText(headMenu.getMenuName());

        for (int i = 0; i < dishMenuList.size(); i++) {
            if (dishMenuList.get(i) == headMenu) {
                leftAdapter.setSelectedNum(i);
                break;
            }
        }
    }

    /**
     * The right list holds one header row plus one row per product for each category, in
     * dishMenuList order, so the target is the sum of size + 1 over earlier categories. Example:
     * categories of 3 and 2 products, tapping index 2 gives 4 + 3 = 7.
     */
    @Override public void onLeftItemSelected(int selectedPos, DishMenuModel value) {
        int pos = 0;
        for (int i = 0; i < selectedPos; i++) {
            ArrayList<DishModel> dishList = dishMenuList.get(i).getDishList();
            if (dishList != null) {
                pos += dishList.size() + 1;
            }
        }
        ((LinearLayoutManager) rightMenu.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
        // Set after the scroll so that the resulting scroll callbacks snap the header and sync the
        // selection.
        leftClickType = true;
    }

    /**
     * Flies a copy of the add icon from the tapped view to the cart icon along a curve through a
     * control point, then refreshes the total.
     */
    @Override public void add(final View view, int startLeft) {
        final int[] start_location = new int[2];
        int[] end_location = new int[2];
        int[] view_Location = new int[2];
        view.getLocationInWindow(start_location);
        shoppingCartView.getLocationInWindow(end_location);
        rightMenu.getLocationInWindow(view_Location);
        final PointF startP = new PointF();
        PointF endP = new PointF();
        PointF controlPorint = new PointF();
        startP.x = start_location[0];
        // Vertical positions are measured from the right list's top, and window x values are used
        // as they are.
        startP.y = start_location[1] - view_Location[1];
        endP.x = end_location[0];
        endP.y = end_location[1] - view_Location[1];
        // The control point pairs the cart's x with the start's y, so the icon first travels
        // sideways and then drops toward the cart.
        controlPorint.x = endP.x;
        controlPorint.y = startP.y;
        final FakeAddImageView imageView = new FakeAddImageView(this);
        mainLayout.addView(imageView);
        imageView.setImageResource(R.drawable.ic_add_circle_blue);
        // Layout params are read after addView, because the parent supplies them only once the
        // view is added.
        android.view.ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
        params.height = getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
        imageView.setVisibility(View.VISIBLE);
        // Animates the "mPointF" property from startP to endP, with PointFTypeEvaluator computing
        // each intermediate point from controlPorint.
        ObjectAnimator animator = ObjectAnimator.ofObject(imageView, "mPointF",
            new PointFTypeEvaluator(controlPorint), startP, endP);
        animator.setInterpolator(new AccelerateInterpolator());

        animator.addListener(new Animator.AnimatorListener() {

            @Override public void onAnimationStart(Animator animation) {
                imageView.setVisibility(View.VISIBLE);
            }

            @Override public void onAnimationRepeat(Animator animation) {

            }

            // The temporary icon is taken out of mainLayout once its flight ends.
            @Override public void onAnimationEnd(Animator animation) {
                imageView.setVisibility(View.GONE);
                mainLayout.removeView(imageView);
            }

            @Override public void onAnimationCancel(Animator animation) {

            }
        });
        animator.start();
        // The total is refreshed at once rather than when the animation ends.
        showTotalPrice();
    }

    @Override public void remove(View view, int startLeft) {
        showTotalPrice();
    }

    @Override public void clear(View view) {
        for (DishMenuModel dishMenuModel : dishMenuList) {
            // Puts every product back to the number recorded at load and redraws; each dishList is
            // non-null here because run() removed empty categories.
            for (DishModel dishModel : dishMenuModel.dishList) {
                dishModel.number = dishModel.recordnNumber;
            }
        }
        rightAdapter.notifyDataSetChanged();
    }

    private void showTotalPrice() {
        // Nothing is bound until shop details have loaded, because payment_type is read from
        // shopDetailsModel.
        if (shopDetailsModel == null) {
            return;
        }
        PriceFormatter.bindShopCartTotal(this, shopDetailsModel.payment_type, shopCart,
            shoppingCartTotal, totalPriceNumTextView, shoppingCartView, rlMask);
    }

    final void showCart(View v) {
        // An empty or missing cart opens nothing.
        if (shopCart == null || shopCart.getShoppingAccount() <= 0) {
            return;
        }
        ShopCartDialog dialog = new ShopCartDialog(this, shopCart, R.style.cartdialog, this,
            shopDetailsModel);
        Window window = dialog.getWindow();
        dialog.setShopCartDialogImp(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        // Window attributes are set after show(): full width, content height, pinned to the
        // bottom, with the background dimmed to 0.5.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = (float) 0.5;
        window.setAttributes(params);
    }

    /**
     * The cart dialog may have changed quantities, so the total and the product rows are refreshed
     * when it closes.
     */
    @Override public void dialogDismiss() {
        showTotalPrice();
        if (rightAdapter != null) {
            rightAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void payEvent(PayEvent event) {
        // Only a non-null, successful PayEvent closes this screen.
        if (event != null && event.isSuccess()) {
            finish();
        }
    }
}
