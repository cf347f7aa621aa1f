/*
 * Builds one row per country from two string arrays read in parallel, shown as "name  +code". The
 * tapped row's code and name go back to the caller with RESULT_OK, and the screen then finishes.
 */
package cn.mivarex.jkom;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mivarex.jkom.base.BaseActivity;

/**
 * Lists the countries with their dialling codes; a pick returns "zone" (the code) and "name".
 */
public class CountryActivity extends BaseActivity {

    @BindView(R.id.list_country)
    ListView listCountry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);
        ButterKnife.bind(this);
        final String[] names = getResources().getStringArray(R.array.country_names);
        final String[] codes = getResources().getStringArray(R.array.country_codes);
        // Rows are sized by names, so codes needs an entry at each of the same positions; names[0]
        // "China" with codes[0] "86" gives "China  +86".
        String[] rows = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            rows[i] = names[i] + "  +" + codes[i];
        }
        listCountry.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // position indexes the rows array, so it lines up with both names and codes.
        listCountry.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("zone", codes[position]);
            data.putExtra("name", names[position]);
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
