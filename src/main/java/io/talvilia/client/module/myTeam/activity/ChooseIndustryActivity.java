/*
 * Shows a single-choice list of industries loaded from the API, with the industry passed in
 * already checked, and finishes with the tapped Industry as the result. The industries field and
 * the list adapter are both filled in the response callback. So list positions match indexes into
 * industries, which the click listener relies on. The request runs once in onCreate behind a
 * progress dialog. Errors are reported through ErrorUtil and leave the list without an adapter.
 */
package io.talvilia.client.module.myTeam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.Industry;
import io.talvilia.client.util.ErrorUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the industries with the current one ("industry" extra) checked; a tap returns the picked
 * one as "industry".
 */
public class ChooseIndustryActivity extends BaseCompatActivity {
    /**
     * Filled only from the API response, in the same order as the names given to the adapter.
     */
    private final List<Industry> industries = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_industry);
        initTitleAndBack(findViewById(R.id.toolbar), CustomerApplication.getString2(R.string.choose_industry));
        listView = (ListView) findViewById(R.id.list_view);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // The tapped position indexes industries directly, because the adapter's names
                // were built from that list in the same order.
                data.putExtra("industry", industries.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // This may be null when the caller passes no current industry; then nothing is checked.
        getIndustries((Industry) getIntent().getSerializableExtra("industry"));
    }

    private void getIndustries(final Industry current) {
        showProgressDialog();
        getTalviliaApi().getIndustries().enqueue(new Callback<List<Industry>>() {
            @Override
            public void onResponse(Call<List<Industry>> call, Response<List<Industry>> response) {
                dismissProgressDialog();
                if (!response.isSuccessful()) {
                    ErrorUtil.handleError(ChooseIndustryActivity.this, response);
                    return;
                }
                // The list is cleared before refilling, so a repeated load never duplicates
                // entries. A null body leaves it empty.
                industries.clear();
                if (response.body() != null) industries.addAll(response.body());
                List<String> names = new ArrayList<>();
                for (Industry industry : industries) {
                    names.add(industry.getName());
                }
                listView.setAdapter(new ArrayAdapter<>(ChooseIndustryActivity.this, android.R.layout.simple_list_item_single_choice, names));
                for (int i = 0; current != null && i < industries.size(); i++) {
                    // Ids are compared as text, so the match works whatever type id has. For
                    // example, ids 12 and 12 both become "12". Two null ids both become "null" and
                    // also match.
                    if (String.valueOf(industries.get(i).id).equals(String.valueOf(current.id))) listView.setItemChecked(i, true);
                }
            }

            @Override
            public void onFailure(Call<List<Industry>> call, Throwable t) {
                dismissProgressDialog();
                ErrorUtil.handleError(ChooseIndustryActivity.this, t);
            }
        });
    }
}
