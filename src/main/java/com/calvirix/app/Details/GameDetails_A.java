package com.calvirix.app.Details;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvirix.app.R;

import java.util.ArrayList;

import app.adapter.MenuPresenter;
import app.statement.BaseActivity;

/** The game-details menu: the six entries that GameSelectionListener opens, one a row. */
public class GameDetails_A extends BaseActivity {
    static final String[] ENTRIES = {"Games", "Redeem History", "Transactions History", "Referral History",
            "Referral Purchase", "Referral Level History"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_details);
        ArrayList<SectorEntry> entries = new ArrayList<>();
        for (int i = 0; i < ENTRIES.length; i++) {
            entries.add(new SectorEntry(i, ENTRIES[i]));
        }
        RecyclerView menu = findViewById(R.id.menuList);
        menu.setLayoutManager(new LinearLayoutManager(this));
        menu.setAdapter(new MenuPresenter(entries, new GameSelectionListener(this)));
    }
}
