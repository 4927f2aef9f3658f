/*
 * Downloads the document named by the intent's url extra to external storage on a worker thread,
 * then shows it in a PDFView. The worker reports through a Handler using four what codes: start,
 * progress, success and failure. The handler updates the progress bar and, on success, calls
 * fromUri to load the saved file. The shared uri field is written by the worker before the success
 * message is sent, and it is read by fromUri. The right title icon opens a share popup for the
 * url. The left icon, or a MessageEvent whose flag is set, finishes the activity.
 */
package io.talvilia.client.module.main.activity;

import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.b.a_2;
import com.github.barteksc.pdfviewer.b.c_2;
import com.github.barteksc.pdfviewer.b.d_2;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.event.MessageEvent;
import io.talvilia.client.helper.InvoiceViewHelper;
import io.talvilia.client.helper.SignUpHelper;
import io.talvilia.client.model.ShareModel;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.Tips;
import io.talvilia.client.view.share.SharePopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.greenrobot.eventbus.Subscribe;

public class LocationDocumentsActivity extends BaseCompatActivity implements a_2, c_2, d_2 {

    /**
     * Message codes for the handler. arg1 carries the total byte count for START_DOWNLOAD and the
     * bytes read so far for IN_DOWNLOAD.
     */
    private static final int START_DOWNLOAD = 123;
    private static final int DOWNLOAD_SUCCESS = 124;
    private static final int IN_DOWNLOAD = 125;
    private static final int DOWNLOAD_FAILED = 126;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.title_right_img_icon)
    ImageView titleRightImgIcon;
    private InvoiceViewHelper orderUtil;
    private SignUpHelper webUtil;
    private UserModelInIf userModelInIf;
    private SpacesModel currentSpace;
    /**
     * These empty defaults are replaced in onCreate by intent extras. getStringExtra returns null
     * for an extra that is absent.
     */
    private String url = "";
    private String type = "";
    private String domainName = "";
    /**
     * Created during field initialisation on the main thread, so the no-argument Handler uses the
     * main looper. Its switch therefore runs where views may be touched, even though the messages
     * come from the worker thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch(msg.what) {
                case START_DOWNLOAD:
                    progressBar.setVisibility(View.VISIBLE);
                    // Setting the maximum to the total content length lets IN_DOWNLOAD counts be
                    // used directly. For example, with a maximum of 2048, a count of 1024 fills
                    // half the bar.
                    progressBar.setMax(msg.arg1);
                    break;
                case IN_DOWNLOAD:
                    progressBar.setProgress(msg.arg1);
                    break;
                case DOWNLOAD_SUCCESS:
                    // Loads the file from uri, which the worker set before sending this message,
                    // and then hides the bar.
                    fromUri();
                    progressBar.setVisibility(View.GONE);
                    break;
                case DOWNLOAD_FAILED:
                    progressBar.setVisibility(View.GONE);
                    Tips.showShort(LocationDocumentsActivity.this, R.string.data_error, true);
                    break;
            }
        }
    };
    private Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_documents_activity);
        ButterKnife.bind(this);
        orderUtil = InvoiceViewHelper.getInstance();
        webUtil = SignUpHelper.getInstance();
        userModelInIf = SessionStore.getUserModel();
        currentSpace = CustomerApplication.getCurrentSpace();
        url = this.getIntent().getStringExtra("url");
        type = this.getIntent().getStringExtra("type");
        domainName = this.getIntent().getStringExtra("domainName");
        Log.e("=====================   ", "   " + this.url);

        // The download runs on its own thread because Android rejects network access on the main
        // thread.
        new Thread(){
            @Override
            public void run() {
                super.run();
                downloadFile1();
            }
        }.start();

    }

    /**
     * Hands uri and this activity, cast to each of the three implemented interfaces, to the
     * PDFView builder and then calls load. Only the DOWNLOAD_SUCCESS handler calls it, after uri
     * has been assigned.
     */
    public void fromUri() {
        pdfView.fromUri(uri)
                .a(0)
                .a(true)
                .a((a_2) this)
                .a((d_2) this)
                .b(true)
                .a((c_2) this)
                .a(true)
                .load();
    }

    // Downloads the document at url to external storage, reporting progress through the handler
    public void downloadFile1() {
        try {
            String sdCard = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
            long start = System.currentTimeMillis();
            Log.e("DOWNLOAD", "startTime=" + start);
            // Uses the text after the last slash as the file name. For example, ".../docs/a.pdf"
            // gives "a.pdf". With no slash, lastIndexOf returns -1, so the whole string is used.
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            URL url2 = new URL(url);
            URLConnection conn = url2.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();

            // getContentLength returns -1 when the size is unknown. A size that is not positive
            // throws, and the catch block turns that into DOWNLOAD_FAILED.
            int total = conn.getContentLength();
            if (total <= 0) {
                throw new RuntimeException("无法获知文件大小 ");
            }

            if (is == null) {
                throw new RuntimeException("stream is null");
            }

            // Creates the external storage directory if it does not exist yet, before the file is
            // opened in it.
            File f1 = new File(sdCard);
            if (!f1.exists()) {
                f1.mkdirs();
            }

            // Sent before any bytes are written, so the bar is visible and has its maximum when
            // progress messages arrive.
            Message msg2 = handler.obtainMessage();
            msg2.what = START_DOWNLOAD;
            msg2.arg1 = total;
            handler.sendMessage(msg2);

            FileOutputStream fos = new FileOutputStream(sdCard + "/" + fileName);
            // Assigned on the worker thread. fromUri reads it only after the success message.
            uri = Uri.fromFile(new File(sdCard + "/" + fileName));

            // Reads in chunks of up to 1024 bytes. Each read posts one IN_DOWNLOAD message with
            // the running total, so a 10 KB file posts at least ten.
            byte[] buf = new byte[1024];

            int ch = -1;
            int current = 0;

            while((ch = is.read(buf)) != -1) {
                fos.write(buf, 0, ch);
                current += ch;

                Message msg = handler.obtainMessage();
                msg.what = IN_DOWNLOAD;
                msg.arg1 = current;
                handler.sendMessage(msg);

            }

            // Sent after the read loop ends at end of stream. arg1 holds the final byte count.
            Message msg = handler.obtainMessage();
            msg.what = DOWNLOAD_SUCCESS;
            msg.arg1 = current;
            handler.sendMessage(msg);
            Log.e("DOWNLOAD", "download success");
            Log.e("DOWNLOAD", "totalTime=" + (System.currentTimeMillis() - start));
            is.close();
        } catch(Exception e) {
            Log.e("DOWNLOAD", "error: " + e.getMessage(), e);
            handler.sendEmptyMessage(DOWNLOAD_FAILED);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void scanEvent(MessageEvent event) {
        // Only events whose flag is set close the activity. All other events are ignored.
        if (event.isFlag()) {
            finish();
        }
    }

    @OnClick(R.id.title_right_img_icon)
    public void onShareClick(View v) {
        // The popup title is the session user's name followed by the news_share text. The link
        // that is shared is this.url.
        String title = SessionStore.getUserModel().user.name
                +CustomerApplication.getString2(R.string.news_share);
        SharePopupWindow sharePopupWindow =
                new SharePopupWindow(this, CustomerApplication.getString2(R.string.news_share1), title,
                        this.url);
        ShareModel shareModel = new ShareModel();
        sharePopupWindow.showShareMenu();
        // Opens the popup anchored on the right title icon, at the bottom and centred
        // horizontally.
        sharePopupWindow.showAtLocation((View) this.findViewById(R.id.title_right_img_icon), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.title_left_img_icon)
    public void onReturn() {
        finish();
    }

    /**
     * Callbacks from the three implemented listener interfaces. They only log their arguments.
     */
    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
        Log.e("=====================   ", "    " + pageHeight + "  " + pageWidth + "  " + displayedPage);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        Log.e("=====================   ", "    " + page + "  " + pageCount);
    }

    @Override
    public void loadComplete(int nbPages) {
        Log.e("=====================   ", "    " + nbPages);
    }
}
