/*
 * Shows Photo objects one full-size image per row, with an optional caption and a "n/total" label.
 * On a hit, getView shows the photo's cached bitmap at once and starts a NeighborPreloadTask. On a
 * miss it shows a progress bar and starts a CurrentItemLoadTask; loadPhotoBitmap is the
 * package-level entry to loadBitmap. loadBitmap tries the photo's own bitmap, then an SD-card file
 * named by a digest of the URL, then a download that it also saves to that file.
 */
package com.garrorix.quanzhou.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrorix.model.Photo;
import com.garrorix.api.HttpHelper;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

public final class PhotoAdapter extends ListBaseAdapter {

    /**
     * Package-visible and updated on every bind to the position just shown.
     */
    int currentPosition = 0;
    /**
     * While false, a photo that is not on the SD card is downloaded.
     */
    private boolean skipDownload = false;

    /**
     * Returns null when every source fails. Exceptions and OutOfMemoryError are logged and not
     * rethrown, so the caller only sees the null.
     */
    private Bitmap loadBitmap(Photo photo) {
        Bitmap bitmap = photo.pic;
        try {
            if (bitmap == null) {
                StringBuffer filePath = new StringBuffer();
                // The file name is the hex digest of the URL bytes, so one URL maps to one file
                // name in the big-image directory.
                filePath.append(AppManager.toDigestHex(photo.url.getBytes()) );
                if (AppManager.isSdCardMounted()
                        && AppManager.isFileInDir(filePath.toString(), AppManager.INSTANCE.DEFAULT_DATA_BIG_IMAGEPATH)) {
                    bitmap = BitmapFactory.decodeFile(new File(AppManager.INSTANCE.DEFAULT_DATA_BIG_IMAGEPATH + '/' + filePath.toString()).getPath());
                } else if (!skipDownload) {
                    bitmap = HttpHelper.getUrlBitmap(photo.url);
                    if ((bitmap != null)
                            && AppManager.isSdCardMounted()) {
                        // The downloaded bitmap is re-encoded as JPEG at quality 100 and written
                        // under the digest name, where the SD-card check above finds it on the
                        // next call.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        ByteArrayInputStream inputStream = new ByteArrayInputStream(baos.toByteArray());
                        AppManager.saveStreamToFile(AppManager.INSTANCE.DEFAULT_DATA_BIG_IMAGEPATH, filePath.toString(), inputStream);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PhotoAdapter", e.toString());
        } catch (OutOfMemoryError e2) {
            Log.e("getUrlImg", "OutOfMemoryError:" + e2.toString());
        }
        // The result is cached on the photo only if it had none, so a later getView for it takes
        // the cached-bitmap branch.
        if (bitmap != null && photo.pic == null) {
            photo.pic = bitmap;
        }
        return bitmap;
    }

    // Gives the load tasks access to the private loader.
    static Bitmap loadPhotoBitmap(PhotoAdapter adapter, Photo photo) {
        return adapter.loadBitmap(photo);
    }

    public PhotoAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(
                    R.layout.cell_store_big_img_row, null);

            holder = new ItemViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.imgphoto);
            holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.tvPhoto);
            holder.progress = (ProgressBar) convertView.findViewById(R.id.emptyProgress);
            holder.titleText = (TextView) convertView.findViewById(R.id.tvPage);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        Photo photo = (Photo) this.items.get(position);
        Bitmap bitmap = photo.pic;

        // Reset current position:
        this.currentPosition = position;
        if (bitmap == null) {
            // Didn't find the bitmap:
            holder.progress.setVisibility(View.VISIBLE);
            new CurrentItemLoadTask(this, (byte) 0).execute(photo);
        } else {
            // Found it, set to view:
            holder.image.setImageBitmap(bitmap);
            holder.progress.setVisibility(View.GONE);

            // Preloading starts only after a hit; a miss starts just the current-item task.
            new NeighborPreloadTask(this, (byte) 0).execute();
        }

        if ((photo.intro != null) && photo.intro.length() != 0) {
            holder.subtitleText.setVisibility(View.VISIBLE);
            holder.subtitleText.setText(photo.intro);
        } else {
            holder.subtitleText.setVisibility(View.GONE);
        }
        // The label is 1-based: position 0 of 5 photos reads "1/5".
        holder.titleText.setText(position + 1 + "/" + getCount());
        return convertView;
    }
}
