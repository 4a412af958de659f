package com.garrorix.quanzhou;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn -B test -Pstart): starts the server stand-in and the app from its launcher
 * in Robolectric, goes through the first start as a user does (the guide's last page, the first city
 * of the list), prints what each screen shows and draws the home screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Host host = new Host();
		ListView hot = host.startToHome(true).findViewById(R.id.hotRecsListView);
		// the logos load on their own threads after the rows show: the picture waits for them
		host.runUntil(() -> hot.getChildCount() > 0 && IntStream.range(0, hot.getChildCount())
				.allMatch(i -> ((ImageView) hot.getChildAt(i).findViewById(R.id.ivPic)).getDrawable() != null));
		View root = host.top().getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		File file = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture of the home screen: " + file.getAbsolutePath());
	}
}
