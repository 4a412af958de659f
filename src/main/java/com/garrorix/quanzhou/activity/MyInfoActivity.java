/*
 * Shows and edits the current user's profile behind a slide-out menu, and replaces the avatar from
 * activity results. onCreate binds the views and hides the edit controls when
 * getDemo().getStatus2() is not 0. It then starts PictureUrlThread when the intent carried no
 * avatar bitmap, and it always starts MyInfoLoadTask. In onActivityResult, a request-code-3 result
 * starts a square 80×80 crop that returns as code 1. Codes 1 and 2 decode the temp JPEG or an
 * extras bitmap, size-check it, store it in avatarBytes and start UploadAvatarTask. moreclick,
 * hideMenu and onKeyDown share menuClosed and the 500 ms guard in lastClickTime.
 */
package com.garrorix.quanzhou.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.garrorix.quanzhou.CropImage.CropImage;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class MyInfoActivity extends ExActivity
{
  /**
   * JPEG bytes of the last avatar that passed the size checks in onActivityResult; assigned just
   * before UploadAvatarTask is created.
   */
  byte[] avatarBytes;
  /**
   * Starts as the MORE_ICO_BITMAP extra and is replaced by each decoded or returned avatar; it is
   * null after a failed decode.
   */
  Bitmap headBitmap;
  boolean editing;
  String nickName;
  String pendingText;
  /**
   * -1 means no choice yet; setSex only ever writes 0, 1 or 2.
   */
  int sexIndex = -1;
  boolean ready;
  boolean saving;
  boolean avatarUploaded;
  ProgressDialog progressDialog;
  com.garrorix.api.RequestFactory apiClient;
  com.garrorix.store.DatabaseHelper dataLoader;
  InputMethodManager inputMethod;
  TextView sexView;
  TextView birthdayView;
  EditText telEdit;
  EditText mailEdit;
  EditText qqEdit;
  EditText companyEdit;
  EditText schoolEdit;
  TextView conchNumView;
  EditText nicknameEdit;
  TextView changePwdButton;
  ImageView avatarView;
  ScrollView scrollView;
  LinearLayout infoLayout;
  LinearLayout maskLayout;
  TextView saveButton;
  com.garrorix.model.UserProfile userInfo;
  private Animation slideAnimation;
  /**
   * Read by moreclick, hideMenu and onKeyDown to choose the slide direction and to decide whether
   * back closes the menu.
   */
  boolean menuClosed = true;
  private RelativeLayout rootLayout;
  private int menuWidth;
  private SlideAnimationListener3 slideListener;
  /**
   * Time of the last accepted menu slide; any slide requested within 500 ms of it is ignored.
   */
  private long lastClickTime = 0L;
  private LinearLayout focusLayout;
  private LinearLayout mask1Layout;
  private LinearLayout mask2Layout;

  android.content.DialogInterface.OnClickListener clickListener = new AvatarSourceClickListener(this);

  /**
   * Slides the menu back left by menuWidth. The animation is attached to rootLayout only while the
   * menu is open, so with the menu closed it is built but attached to nothing here, yet
   * lastClickTime is still reset. Example: a call 300 ms after the previous slide fails the 500 ms
   * test and does nothing.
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
      this.slideAnimation.setAnimationListener(this.slideListener);
      this.lastClickTime = System.currentTimeMillis();
    }
  }

  /**
   * Maps the picked index to a label and to sexIndex: 0 shows 保密, 1 shows 男 and 2 shows 女. Any
   * other index leaves both the label and sexIndex unchanged.
   */
  static void setSex(MyInfoActivity activity, int index)
  {
    switch (index)
    {
    case 0:
      activity.sexView.setText("保密");
      activity.sexIndex = 0;
      break;
    case 1:
      activity.sexView.setText("男");
      activity.sexIndex = 1;
      break;
    case 2:
      activity.sexView.setText("女");
      activity.sexIndex = 2;
      break;
    default:
      break;
    }
  }

  /**
   * Wires each control to its listener and passes the activity to every listener. The save and
   * change-password listeners are attached even when onCreate has hidden those buttons.
   */
  static void bindListeners(MyInfoActivity activity)
  {
    activity.saveButton.setOnClickListener(new SaveInfoClickListener(activity));
    activity.changePwdButton.setOnClickListener(new ActivityIndexClickListener(activity));
    activity.sexView.setOnClickListener(new SexClickListener(activity));
    activity.birthdayView.setOnClickListener(new ShowDialogClickListener(activity));
    activity.avatarView.setOnClickListener(new AvatarViewClickListener(activity));
    activity.infoLayout.setOnClickListener(new NoopClickListenerA(activity));
    activity.nicknameEdit.setOnFocusChangeListener(new NicknameFocusListener(activity));
    activity.scrollView.setOnTouchListener(new NicknameTouchListener(activity));
    activity.nicknameEdit.setOnClickListener(new NoopClickListenerB(activity));
  }

  /**
   * Static helper that takes the activity explicitly, like setSex and bindListeners, and sets its
   * editing flag.
   */
  static void setEditing(MyInfoActivity activity)
  {
    activity.editing = true;
  }

  /**
   * Runs on UploadAvatarTask's worker thread, so the notice is posted to the UI thread.
   */
  final void showUploadProgress()
  {
    runOnUiThread(new Runnable()
    {
      public void run()
      {
        Toast.makeText(MyInfoActivity.this, R.string.upload_image_progress, Toast.LENGTH_SHORT).show();
      }
    });
  }

  /**
   * Toggles the slide menu. The soft keyboard is hidden first, even when the 500 ms guard then
   * ignores the click. Opening refreshes user info, shows maskLayout (0 is View.VISIBLE) and
   * slides rootLayout right by menuWidth. Closing slides it left by the same amount. fillAfter
   * keeps rootLayout at the end position after the 200 ms slide.
   */
  public void moreclick(View v)
  {
    View focus = getCurrentFocus();
    if (focus != null)
      this.inputMethod.hideSoftInputFromWindow(focus.getWindowToken(), 0);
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
      this.slideAnimation.setAnimationListener(this.slideListener);
      this.rootLayout.invalidate();
      this.lastClickTime = System.currentTimeMillis();
    }
  }

  /**
   * Code 3 only starts a crop. Code 1 with RESULT_OK and code 2 turn the image into avatarBytes
   * and start an upload. Other codes do nothing. Any Exception or OutOfMemoryError that escapes
   * the branches is logged or printed by the outer catches.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    try
    {
      // Fixed temp file shared by all three request codes. The finally blocks of codes 1 and 2
      // delete it, and they run on those branches' early returns as well.
      String localPhotoPath = AppManager.INSTANCE.DEFAULT_UPLOAD_IMG_PATH + File.separator + "temp.jpg";
      File photoFile;
      // The crop is asked for a 1:1, 80×80 result and always reports back as request code 1. If
      // the temp file is missing, nothing happens.
      if (requestCode == 3)
      {
        photoFile = new File(localPhotoPath);
        if (photoFile.exists())
          try
          {
            Intent intent = new Intent(this, CropImage.class);
            intent.putExtra("image-path", localPhotoPath);
            intent.putExtra("scale", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 80);
            intent.putExtra("outputY", 80);
            startActivityForResult(intent, 1);
          }
          catch (ActivityNotFoundException e)
          {
            e.printStackTrace();
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(Uri.fromFile(photoFile), "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 80);
            intent.putExtra("outputY", 80);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, 1);
          }
      }
      else if (requestCode == 1 && resultCode == RESULT_OK)
      {
        photoFile = new File(localPhotoPath);
        if (photoFile.exists())
        {
          // With external storage mounted, the temp file is decoded. Otherwise the bitmap must
          // come from the "data" extra, and with no extras the method returns without deleting the
          // temp file.
          if (Environment.getExternalStorageState().equals("mounted"))
            try
            {
              this.headBitmap = null;
              BitmapFactory.Options options = new BitmapFactory.Options();
              // The first pass reads only the dimensions, so calculateSampleSize can pick
              // inSampleSize; the second pass decodes the downsampled pixels. headBitmap was
              // nulled first, so a failed decode leaves it null.
              options.inJustDecodeBounds = true;
            
              BitmapFactory.decodeFile(localPhotoPath, options);
              options.inSampleSize = AppManager.calculateSampleSize(options, 14400);
              options.inJustDecodeBounds = false;
              this.headBitmap = BitmapFactory.decodeFile(localPhotoPath, options);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            catch (OutOfMemoryError e)
            {
            	e.printStackTrace();
            }
          else if ((data != null) && (data.getExtras() != null))
            this.headBitmap = ((Bitmap)data.getExtras().get("data"));
          else
            return;
          ByteArrayOutputStream bs = null;
          try
          {
            bs = new ByteArrayOutputStream(1024);
            // Returning here still runs the finally block, so the temp file is deleted even when
            // nothing was decoded.
            if (this.headBitmap == null)
              return;
            this.headBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bs);
            byte[] buff = bs.toByteArray();
            // above 5 MB: too large; from 1 MB on: warn and do not upload
            if (buff.length > 5242880)
            {
              Toast.makeText(this, getString(R.string.upload_image_large), 0).show(); return;
            }
            // The checks run largest first. 6,000,000 bytes gets the short "large" toast,
            // 2,000,000 bytes gets the long "warn" toast, and 900,000 bytes is accepted. Rejected
            // images are neither shown nor uploaded.
            if (buff.length >= 1048576)
            {
              Toast.makeText(this, getString(R.string.upload_image_warn), 1).show();
              return;
            }
            this.avatarBytes = buff;
            this.avatarView.setImageBitmap(this.headBitmap);
            new UploadAvatarTask(this, (byte)0).execute(new Void[0]);
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
          finally
          {
            try
            {
              if (bs != null)
                bs.close();
              AppManager.deleteFile(localPhotoPath, true);
            }
            catch (IOException e)
            {
            	Log.e("error.record", "onActivityResult2##" + e.toString());
            }
          }
        }
      }
      else if (requestCode == 2)
      {
        if (Environment.getExternalStorageState().equals("mounted"))
          try
          {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(localPhotoPath, options);
            options.inSampleSize = AppManager.calculateSampleSize(options, 14400);
            options.inJustDecodeBounds = false;
            this.headBitmap = BitmapFactory.decodeFile(localPhotoPath, options);
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
          catch (OutOfMemoryError ex)
          {
        	  ex.printStackTrace();
          }
        else if ((data != null) && (data.getExtras() != null))
          this.headBitmap = ((Bitmap)data.getExtras().get("data"));
        else
          return;
        if (this.headBitmap != null)
        {
          ByteArrayOutputStream bs = null;
          try
          {
            bs = new ByteArrayOutputStream(1024);
            this.headBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bs);
            byte[] buff = bs.toByteArray();

            if (buff.length > 5242880)
            {
              Toast.makeText(this, getString(R.string.upload_image_large), 0).show(); return;
            }
            if (buff.length >= 1048576)
            {
            	Toast.makeText(this, getString(R.string.upload_image_warn), 1).show();
              return;
            }
            this.avatarBytes = buff;
            this.avatarView.setImageBitmap(this.headBitmap);
            new UploadAvatarTask(this, (byte)0).execute(new Void[0]);
          }
          catch (Exception ex)
          {
        	  ex.printStackTrace();
          }
          finally
          {
            try
            {
              if (bs != null)
                bs.close();
              AppManager.deleteFile(localPhotoPath, true);
            }
            catch (IOException ex)
            {
            	ex.printStackTrace();
            }
          }
        }
      }
    }
    catch (Exception ex)
    {
      Log.e("error.myinfo", "onActivityResult##" + ex.toString());
    }
    catch (OutOfMemoryError ex)
    {
    	ex.printStackTrace();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.more_personal);
    // The launching intent must carry an extras bundle, or this line throws. If MORE_ICO_BITMAP is
    // absent, the avatar is fetched by PictureUrlThread below.
    this.headBitmap = (Bitmap)getIntent().getExtras().getParcelable("MORE_ICO_BITMAP");
    this.sexView = ((TextView)findViewById(R.id.etSex));
    this.birthdayView = ((TextView)findViewById(R.id.etBirthday));
    this.telEdit = ((EditText)findViewById(R.id.etTel));
    this.mailEdit = ((EditText)findViewById(R.id.etMail));
    this.qqEdit = ((EditText)findViewById(R.id.etQQ));
    this.companyEdit = ((EditText)findViewById(R.id.etCompany));
    this.schoolEdit = ((EditText)findViewById(R.id.etSchool));
    this.conchNumView = ((TextView)findViewById(R.id.tvMyInfoConchNum));
    this.nicknameEdit = ((EditText)findViewById(R.id.tvMyInfoNickname));
    this.changePwdButton = ((TextView)findViewById(R.id.btnMyInfoChangePwd));
    this.avatarView = ((ImageView)findViewById(R.id.ivMyInfoIco));
    this.scrollView = ((ScrollView)findViewById(R.id.svMyInfo));
    this.infoLayout = ((LinearLayout)findViewById(R.id.llyMyInfo));
    this.focusLayout = ((LinearLayout)findViewById(R.id.llyGetFocus));
    this.saveButton = ((TextView)findViewById(R.id.tvSaveInfo));
    TextView localName = (TextView)findViewById(R.id.tvLName);
    this.mask1Layout = ((LinearLayout)findViewById(R.id.mask1));
    this.mask2Layout = ((LinearLayout)findViewById(R.id.mask2));
    
    // A status2 of 0 keeps the edit controls. Any other value hides save and change-password,
    // shows a notice naming getValue1(), shows both masks and locks the nickname field.
    if(AppManager.INSTANCE.getDemo().getStatus2() == 0)
    {
    	this.changePwdButton.setVisibility(View.VISIBLE);
    	this.saveButton.setVisibility(View.VISIBLE);
    }
    else
    {
    	this.changePwdButton.setVisibility(View.GONE);
    	this.saveButton.setVisibility(View.GONE);
    	localName.setVisibility(View.VISIBLE);
    	localName.setText("个人信息请到 " + AppManager.INSTANCE.getDemo().getValue1()+" 进行修改");
    	this.mask1Layout.setVisibility(View.VISIBLE);
    	this.mask2Layout.setVisibility(View.VISIBLE);
    	this.nicknameEdit.setEnabled(false);
    	this.nicknameEdit.setClickable(false);
    }
    
    this.rootLayout = ((RelativeLayout)findViewById(R.id.all));
    // The menu width is the screen width less 60 dp. For example, if dpToPx(60) gives 180 on a
    // 1080-pixel-wide screen, the menu slides 900 px.
    int margin = (int)AppManager.dpToPx(60);
    this.menuWidth = (AppManager.widthPixels - margin);
    this.slideListener = new SlideAnimationListener3(this, this.rootLayout, this.menuWidth);
    this.maskLayout = ((LinearLayout)findViewById(R.id.maskView));
    this.maskLayout.setOnTouchListener(new SlideTouchListener(this));
    this.maskLayout.setOnClickListener(new MyInfoMaskClickListener(this));

    AppManager.INSTANCE.bindMenuButtons(2);

    this.apiClient = new com.garrorix.api.ApiClient();
    this.dataLoader = new com.garrorix.store.DatabaseHelper(this);
    this.inputMethod = ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE));
    this.nickName = AppManager.INSTANCE.getUser().nickname;
    this.ready = true;
    this.userInfo = new com.garrorix.model.UserProfile();

    // Assigned before PictureUrlThread and MyInfoLoadTask start, so it is in place by the time
    // either runs.
    this.handler = new MyInfoHandler(this);
    if (this.headBitmap == null)
      new PictureUrlThread(this).start();
    new MyInfoLoadTask(this, (byte)0).execute(new Void[0]);
  }

  /**
   * Builds the birthday picker from birthdayView's year-month-day text after hiding the keyboard,
   * defaulting to 1989-01-01 when the text is blank. The month is passed minus 1 because
   * DatePickerDialog months start at 0, so "1990-07-15" opens on year 1990, month index 6, day 15.
   * Text that does not split into three numbers throws, is caught, and null is returned.
   */
  @Override
  protected Dialog onCreateDialog(int id)
  {
    Dialog dialog = null;
    try
    {
      View focus = getCurrentFocus();
      if (focus != null)
        this.inputMethod.hideSoftInputFromWindow(focus.getWindowToken(), 0);
      int year = 1989;
      int month = 1;
      int day = 1;

      String dateStr = this.birthdayView.getText().toString();
      if (dateStr.trim().length() != 0)
      {
        year = Integer.valueOf(dateStr.split("-")[0]).intValue();
        month = Integer.valueOf(dateStr.split("-")[1]).intValue();
        day = Integer.valueOf(dateStr.split("-")[2]).intValue();
      }

      dialog = new DatePickerDialog(this, this.dateSetListener, year, month - 1, day);
      dialog.setTitle("设置日期");
    }
    catch (Exception localException)
    {
    	localException.printStackTrace();
    	dialog = null;
    }
    return dialog;
  }

  private android.app.DatePickerDialog.OnDateSetListener dateSetListener = new MyInfoDateSetListener(this);

  /**
   * Key code 4 is KEYCODE_BACK. While the menu is open, back closes it and the event is consumed;
   * otherwise default handling runs.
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
