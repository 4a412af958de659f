package com.garrorix.quanzhou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;

import com.garrorix.quanzhou.CropImage.CropImage;
import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MerchantCropTest {

	/** The cropper, started by my info for a new avatar with the camera's 300x200 photo. */
	static CropImage cropper(Host host) throws Exception {
		// the device has its storage card in
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppManager.INSTANCE.startActivityByIndex(22, null);
		host.logIn("10000001", "123456");
		AppManager.INSTANCE.startActivityByIndex(26, new android.os.Bundle());
		MyInfoActivity info = host.runUntilShown(MyInfoActivity.class);
		host.runUntil(() -> info.avatarView.hasOnClickListeners());
		info.avatarView.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
		try (FileOutputStream out = new FileOutputStream(new File(AppManager.INSTANCE.DEFAULT_UPLOAD_IMG_PATH, "temp.jpg"))) {
			Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
			photo.eraseColor(Color.RED);
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
		CropImage crop = host.runUntilShown(CropImage.class);
		host.runUntil(() -> ReflectionHelpers.getField(crop, "cropHighlight") != null);
		return crop;
	}

	/** The crop, after the user left the app and came back, keeps the asked 1:1 aspect and comes back to my info at the asked 80x80. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void avatarIsCroppedSquareAndScaled() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		CropImage crop = cropper(host);
		host.leaveAndComeBack();
		Rect r = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(crop, "cropHighlight"), "getCropRect");
		assertEquals(r.width(), r.height());
		crop.findViewById(R.id.save).performClick();
		// my info reads the cropped file back as the new avatar
		MyInfoActivity info = host.runUntilShown(MyInfoActivity.class);
		host.runUntil(() -> info.avatarBytes != null);
		assertEquals(80, info.headBitmap.getWidth());
		assertEquals(80, info.headBitmap.getHeight());
	}

	/** Discard leaves the avatar as it was: nothing is read back or uploaded. */
	@Test
	public void aDiscardedCropChangesNothing() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		cropper(host).findViewById(R.id.discard).performClick();
		MyInfoActivity info = host.runUntilShown(MyInfoActivity.class);
		host.step();
		assertNull(info.avatarBytes);
		assertNull(info.headBitmap);
	}
}
