/*
 * Adapts a list of CarAdvert items to card rows that show a title, a four-line description and a
 * logo. getView reuses rows through a CreditCardViewHolder stored as the row's tag and fills in
 * the texts. It then starts an asynchronous logo load through one ImageLoader shared by all rows.
 */
package com.garrorix.quanzhou.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrorix.model.CarAdvert;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.ImageLoader;
import com.garrorix.quanzhou.view.EllipsizeText;

import java.util.List;

final class CreditCardAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private List items;
	private ImageLoader imageLoader;
	
	public CreditCardAdapter(Context context, List  _items){
		items = _items;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CreditCardViewHolder holder;
		if (convertView == null) {
			holder= new CreditCardViewHolder();
			convertView = inflater.inflate(R.layout.creditcard_item, null);
			holder.infoView = (EllipsizeText) convertView.findViewById(R.id.etvCardInfo);
			holder.bankView = (TextView) convertView.findViewById(R.id.tvCardBank);
			holder.logoHolder.imageView = (ImageView) convertView.findViewById(R.id.ivBankLogo);
			// Setting both lines and max lines to 4 keeps every description block exactly four
			// lines tall.
			holder.infoView.setLines(4);
			holder.infoView.setMaxLines(4);
			holder.bankView.getPaint().setFakeBoldText(true);
			convertView.setTag(holder);
		} else {
			holder= (CreditCardViewHolder) convertView.getTag();
		}
		
		CarAdvert des = (CarAdvert) items.get(position);
		// detail2 takes priority; detail is shown only when detail2 is null or empty.
		if(des.detail2!=null && !"".equals(des.detail2)){
			holder.infoView.setText(des.detail2);
		} else {
			holder.infoView.setText(des.detail);
		}
		// Clearing the image first stops a recycled row from showing the previous item's logo
		// while the new one loads.
		holder.logoHolder.imageView.setImageBitmap(null);
		// The address is a fixed base, then the carID, ".png?" and the screen width in pixels;
		// carID 12 on a 1080-pixel-wide screen ends in "12.png?1080".
		String url = new StringBuilder().append("http://api.app.example/S.P.7/")
				.append(des.carID).append(".png?").append(AppManager.widthPixels)
				.toString();
		imageLoader.displayWithFormat(url, holder.logoHolder, Bitmap.CompressFormat.PNG);
		holder.bankView.setText(des.title);
		return convertView;
	}
}
