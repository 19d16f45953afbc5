/*
 * Handles the Volley reply for a BuyChipsList screen's chip plans. It parses the JSON text and
 * turns each plan into a ChipsBuyModel. It stores the list on the activity and binds it to the
 * list view, or shows the no-data view when the code is not 200. Every path closes the activity's
 * loading dialog.
 */
package com.calvirix.app.Activity;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.calvirix.app.model.ChipsBuyModel;

import app.adapter.ChipsAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChipsPlanResponseListener implements Response.Listener {
    public final BuyChipsList activity;

    public ChipsPlanResponseListener(BuyChipsList buyChipsList) {
        this.activity = buyChipsList;
    }

    @Override
    public final void onResponse(Object obj) {
        // The cast assumes the request delivers the body as a String.
        String str = (String) obj;
        BuyChipsList buyChipsList = this.activity;
        Log.d("TAG_response", "onResponse: " + str);
        try {
            JSONObject jsonObject = new JSONObject(str);
            // The code is compared as text, so a numeric 200 read through getString still matches;
            // a missing key throws and ends in the catch block.
            if (jsonObject.getString("code").equals("200")) {
                buyChipsList.loadingDialog.dismiss();
                JSONArray planArray = jsonObject.getJSONArray("PlanDetails");
                // A fresh list replaces any earlier one; an empty PlanDetails array gives an empty
                // adapter, not the no-data view.
                buyChipsList.chipsList = new ArrayList<>();
                for (int i = 0; i < planArray.length(); i++) {
                    JSONObject planObject = planArray.getJSONObject(i);
                    ChipsBuyModel chipsBuyModel = new ChipsBuyModel();
                    chipsBuyModel.setId(planObject.getString("id"));
                    // The plan's coin count is stored as the model's proname.
                    chipsBuyModel.setProname(planObject.getString("coin"));
                    chipsBuyModel.title = planObject.getString("title");
                    chipsBuyModel.setAmount(planObject.getString("price"));
                    buyChipsList.chipsList.add(chipsBuyModel);
                }
                buyChipsList.chipsListView.setAdapter(new ChipsAdapter(buyChipsList, buyChipsList.chipsList, 0));
            } else {
                buyChipsList.noDataView.setVisibility(View.VISIBLE);
                buyChipsList.loadingDialog.dismiss();
            }
        } catch (JSONException e) {
            // If parsing fails part way, the adapter is not set, so the list view keeps what it
            // showed before.
            e.printStackTrace();
            buyChipsList.loadingDialog.dismiss();
        }
    }
}
