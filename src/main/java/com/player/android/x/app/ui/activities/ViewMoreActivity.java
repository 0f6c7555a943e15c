/*
 * Shows a vertical list of the content held in RecentViewModel, titled with that content's title.
 * If the view model holds nothing, the activity closes right away. Leaving with back clears the
 * held content.
 */
package com.player.android.x.app.ui.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.util.Log;
import com.player.android.x.app.R;
import com.player.android.x.app.database.models.Recent.RecentDB;
import com.player.android.x.app.databinding.ActivityViewMoreBinding;
import com.player.android.x.app.ui.adapters.viewMore.ViewMoreAdapter;
import com.player.android.x.app.viewModels.RecentViewModel;

public class ViewMoreActivity extends AppCompatActivity {
  public ActivityViewMoreBinding binding;
  public RecyclerView recyclerView;
  public ViewMoreAdapter adapter;
  public RecentViewModel recentViewModel;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityViewMoreBinding.inflate(getLayoutInflater());
    getWindow().setNavigationBarColor(getResources().getColor(R.color.backgroundDark));
    getWindow().setStatusBarColor(getResources().getColor(R.color.backgroundDark));
    setContentView(binding.getRoot());
    // The view model is scoped to this activity, so initAdapter must run after this line because
    // it reads from it.
    recentViewModel = new ViewModelProvider(this).get(RecentViewModel.class);
    initAdapter();
  }

  public final void initAdapter() {
    // A null result means there is nothing to show, so the activity finishes and returns before
    // any adapter or listener is set up.
    RecentDB recentDB = recentViewModel.getViewMoreRecentContent();
    if (recentDB == null) {
      Log.d("ViewMoreActivity", "RecentDB is null");
      finish();
      return;
    }
    adapter = new ViewMoreAdapter(recentDB.getContent(false), recentDB.getType());
    binding.tvContentTitle.setText(recentDB.getTitle());
    recyclerView = binding.rvContent;
    recyclerView.setNestedScrollingEnabled(false);
    // Item changes are not expected to change the RecyclerView's own size, so it can skip
    // re-measuring itself on updates.
    recyclerView.setHasFixedSize(true);
    recyclerView.setItemViewCacheSize(20);
    recyclerView.setAdapter(adapter);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setLayoutManager(layoutManager);
    // The back arrow uses the same path as the system back button, so it also clears the held
    // content.
    binding.ivBackBtn.setOnClickListener(v -> onBackPressed());
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Runs after the normal back handling, so the content is cleared even though the activity is
    // already finishing.
    recentViewModel.setViewMoreRecentContent(null);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
