/*
 * Lists the current user's messages in a ListView with a load-more footer, behind the same
 * slide-out menu pattern as the profile screen. onCreate prepares the user's message table through
 * DatabaseHelper, creates the empty item lists, sets the handler and starts MessageLoadTask. List
 * clicks, the edit button, the footer and the mask are handled by separate listener classes.
 * moreclick, hideMenu and onKeyDown share menuClosed and the 500 ms guard in lastClickTime.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends ExActivity
{
  com.garrorix.api.RequestFactory apiClient;
  ListView messageList;
  LinearLayout maskLayout;
  private Animation slideAnimation;
  boolean menuClosed = true;
  private RelativeLayout rootLayout;
  private int menuWidth;
  private MessageSlideAnimationListener animationListener;
  private long lastClickTime = 0L;
  com.garrorix.store.DatabaseHelper dataLoader;
  List messages;
  com.garrorix.quanzhou.adapter.MessageAdapter adapter;
  ProgressDialog progressDialog;
  private TextView editButton;
  TextView emptyHint;
  int pageCount;
  int pageIndex;
  List loadedItems;
  List items;
  private LinearLayout loadMoreBar;
  private LinearLayout loadMoreNull;
  private View footerView;

  /**
   * Slides the menu left by menuWidth, attaching the animation to rootLayout only while the menu
   * is open. Any call within 500 ms of the last slide is ignored.
   */
  final void hideMenu()
  {
    if (System.currentTimeMillis() - this.lastClickTime > 500L)
    {
      this.slideAnimation = new TranslateAnimation(0.0F, -this.menuWidth, 0.0F, 0.0F);
      if (!this.menuClosed)
        this.rootLayout.setAnimation(this.slideAnimation);
      this.slideAnimation.setFillAfter(true);
      this.slideAnimation.setDuration(200L);
      this.rootLayout.invalidate();
      this.slideAnimation.setAnimationListener(this.animationListener);
      this.lastClickTime = System.currentTimeMillis();
    }
  }

  /**
   * Unlike the profile screen, this does not hide the soft keyboard before toggling. Opening
   * refreshes user info, shows the mask (0 is View.VISIBLE) and slides right by menuWidth; closing
   * slides left.
   */
  public void moreclick(View v)
  {
    if (System.currentTimeMillis() - this.lastClickTime > 500L)
    {
      if (this.menuClosed)
      {
        AppManager.INSTANCE.refreshUserInfo();
        this.maskLayout.setVisibility(0);
        this.slideAnimation = new TranslateAnimation(0.0F, this.menuWidth, 0.0F, 0.0F);
      }
      else
      {
        this.slideAnimation = new TranslateAnimation(0.0F, -this.menuWidth, 0.0F, 0.0F);
      }
      this.slideAnimation.setFillAfter(true);
      this.slideAnimation.setDuration(200L);
      this.rootLayout.setAnimation(this.slideAnimation);
      this.slideAnimation.setAnimationListener(this.animationListener);
      this.rootLayout.invalidate();
      this.lastClickTime = System.currentTimeMillis();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.more_my_message);
    this.editButton = ((TextView)findViewById(R.id.btnEdit));
    this.emptyHint = ((TextView)findViewById(R.id.tvNullHint));
    this.messageList = ((ListView)findViewById(R.id.lvMyMessage));

    // Inflated with a null parent and added before any adapter is set, which older ListView
    // versions require for footers. The footer starts with the load bar hidden and the
    // llyLoadMoreNull row shown.
    this.footerView = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null);
    this.messageList.addFooterView(this.footerView);
    this.loadMoreBar = ((LinearLayout)this.footerView.findViewById(R.id.llyLoadMoreBar));
    this.loadMoreNull = ((LinearLayout)this.footerView.findViewById(R.id.llyLoadMoreNull));
    this.loadMoreBar.setVisibility(View.GONE);
    this.loadMoreNull.setVisibility(View.VISIBLE);
    this.rootLayout = ((RelativeLayout)findViewById(R.id.all));
    int margin = (int)AppManager.dpToPx(60);
    this.menuWidth = (AppManager.widthPixels - margin);
    this.animationListener = new MessageSlideAnimationListener(this, this.rootLayout, this.menuWidth);
    this.maskLayout = ((LinearLayout)findViewById(R.id.maskView));
    this.maskLayout.setOnTouchListener(new SwipeTouchListener3(this));
    this.maskLayout.setOnClickListener(new MessageBackClickListener(this));
    AppManager.INSTANCE.bindMenuButtons(2);
    this.footerView.setOnClickListener(new MessageNoOpClickListener(this));
    this.editButton.setOnClickListener(new ClearMessagesClickListener(this));
    this.messageList.setOnItemClickListener(new MessageItemClickListener(this));

    this.apiClient = new com.garrorix.api.ApiClient();
    this.dataLoader = new com.garrorix.store.DatabaseHelper(this);
    // The user's message table is prepared before MessageLoadTask is started.
    this.dataLoader.initMessageTable(AppManager.INSTANCE.getUser().userID);
    this.items = new ArrayList<Object>();
    this.loadedItems = new ArrayList<Object>();

    // Set before MessageLoadTask starts, so it exists whenever the task runs.
    this.handler = new MessageHandler(this);
    new MessageLoadTask(this, (byte)0).execute(new Void[0]);
  }

  /**
   * Back (key code 4) closes an open menu and is consumed; otherwise default handling runs.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if ((keyCode == 4) && (!this.menuClosed))
    {
      hideMenu();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
