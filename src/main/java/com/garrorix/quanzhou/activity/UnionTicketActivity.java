/*
 * Lists the user's coupons for one object, chosen by the "objID" and "objType" extras, and reloads
 * the list after a coupon is used. onCreate wires up the list, adapter, empty hint and buttons,
 * and UnionTicketListLoadTask does the loading.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.garrorix.api.ApiClient;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.UserCouponsAdapter;

import java.util.ArrayList;
import java.util.List;

public class UnionTicketActivity extends ExActivity {

	private TextView editButton;
	private ListView ticketList;
	
	ProgressDialog progressDialog;
	UserCouponsAdapter adapter;
	ApiClient api;
	List tickets;
	TextView emptyHint;
	
	int objId;
	int objType;
	int pageIndex;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A reload happens only for request code 1 with an "isUseSure" extra of true; a result
		// with no data is ignored.
		if (1 == requestCode) {
			if (data != null && data.getBooleanExtra("isUseSure", false)) {
				new UnionTicketListLoadTask(this, (byte) 0).execute();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.union_member_ticket);
		// The handler is created before the adapter, which receives it along with the ticket list.
		handler = new UnionTicketHandler(this);
		
		this.ticketList = (ListView)findViewById(R.id.lvUnionTicket);
		this.editButton = (TextView)findViewById(R.id.tvUnionTicketEdit);
		this.emptyHint = (TextView)findViewById(R.id.tvNullHint);
		// tickets starts empty and is handed to the adapter.
		this.tickets = new ArrayList();
		this.adapter = new UserCouponsAdapter(this, handler, tickets);
		this.ticketList.setAdapter(adapter);
		this.api = new ApiClient();
		
		Bundle bundle = getIntent().getExtras();
		// Without extras nothing loads, though the listeners are still attached.
		if (null != bundle) {
			this.objId = bundle.getInt("objID");
			this.objType = bundle.getInt("objType");
			new UnionTicketListLoadTask(this, (byte) 0).execute();;
		}
		
		ticketList.setOnItemClickListener(new UnionTicketItemClickListener(this));
		editButton.setOnClickListener(new UnionTicketRefreshClickListener(this));
	}

}
