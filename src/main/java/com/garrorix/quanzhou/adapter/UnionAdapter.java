package com.garrorix.quanzhou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrorix.model.Channel;
import com.garrorix.api.ApiClient;
import com.garrorix.quanzhou.R;

import java.util.List;

/**
 * 联盟列表
 *
 */
public final class UnionAdapter extends BaseAdapter {
	private Context          context;
	private List             unions;
	private LayoutInflater   inflater;
	/**
	 * This is created lazily by ImageLoadTask2 on its worker thread.
	 */
	ApiClient imageLoader;
	
	public UnionAdapter(Context context, List unions) {
		this.context = context;
		this.unions  = unions;
		inflater = LayoutInflater.from(this.context);
	}

	public final int getCount() {
		return unions.size();
	}

	public final Object getItem(int position) {
		return unions.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are reused through the holder tag. Title and detail are set on each call.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		UnionViewHolder holder;
		if (convertView == null) {
			holder = new UnionViewHolder(this);
			convertView = inflater.inflate(R.layout.union_all_item, null);
			holder.icon       = (ImageView) convertView.findViewById(R.id.ivUnionIco);
			holder.titleText  = (TextView) convertView.findViewById(R.id.tvUnionTitle);
			holder.detailText = (TextView) convertView.findViewById(R.id.tvUnionDetail);
			holder.loadingBar = (ProgressBar)convertView.findViewById(R.id.loadingBar);
			convertView.setTag(holder);
		} else {
			holder = (UnionViewHolder) convertView.getTag();
		}
		Channel union = (Channel) unions.get(position);
		
		holder.titleText.setText(union.getName());
		holder.detailText.setText(union.getIntro());

		// The icon tag holds the logo URL of the union the row shows now.
		holder.icon.setTag(union.getLogo());
		
		// One task runs per bind, with the holder and this union's logo URL; the result is shown
		// only if the row still shows this union when the task ends.
		new ImageLoadTask2(this).execute(holder, union.getLogo());
		
		return convertView;
	}
}
