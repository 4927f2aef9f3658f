/*
 * Edits one text field. It reads the title, starting text and line limit from the intent. The
 * toolbar's right button returns the trimmed text and echoes back the caller's edit_content_type,
 * so one result handler can tell which field was edited.
 */
package io.talvilia.client.module.myTeam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;

/**
 * Edits one text ("title", "content", "max_lines" extras); "save" returns the text as "content"
 * together with the caller's "edit_content_type".
 */
public class InputActivity extends BaseCompatActivity {
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input);
        initTitleAndBack(findViewById(R.id.toolbar), "", getIntent().getStringExtra("title"), CustomerApplication.getString2(R.string.save));
        editText = (EditText) findViewById(R.id.edit_text);
        // A missing max_lines, or any value up to 1, gives a single-line field. Zero or negative
        // values are clamped to one line, while 5 lets the text wrap over up to five lines.
        int maxLines = getIntent().getIntExtra("max_lines", 1);
        editText.setSingleLine(maxLines <= 1);
        editText.setMaxLines(Math.max(1, maxLines));
        String content = getIntent().getStringExtra("content");
        if (content != null) {
            editText.setText(content);
            // Places the cursor after the existing text, so typing appends to it.
            editText.setSelection(content.length());
        }
    }

    @Override
    public void onTitleTitleRightClick(View view) {
        Intent data = new Intent();
        data.putExtra("edit_content_type", getIntent().getIntExtra("edit_content_type", 0));
        data.putExtra("content", editText.getText().toString().trim());
        setResult(RESULT_OK, data);
        finish();
    }
}
