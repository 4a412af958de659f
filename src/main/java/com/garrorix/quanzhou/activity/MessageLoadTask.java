package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.api.ApiException;
import com.garrorix.model.UserMessage;
import com.garrorix.model.UserMessageResult;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.MessageAdapter;
import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONException;

/**
 * Loads messages after pageIndex, stores them, and lists them ahead of the cached messages.
 */
final class MessageLoadTask extends AsyncTask {
    final MyMessageActivity activity;
    
    private MessageLoadTask(MyMessageActivity activity) {
        this.activity = activity;
    }
    
    MessageLoadTask(MyMessageActivity activity, byte unused) {
        this(activity);
    }
    
    /**
     * Errors are logged and give null; then only the empty hint is updated.
     */
    private UserMessageResult loadMessages() {
        UserMessageResult result = null;
	    try {
            result = this.activity.apiClient.getCouponsAfter(AppManager.INSTANCE.getUser().userID, AppManager.INSTANCE.getUser().cityID, this.activity.pageIndex);
        } catch(JSONException e) {
            e.printStackTrace();
        } catch(ApiException e) {
            e.printStackTrace();
        }
        return result;
	}
    
    @Override
    protected final Object doInBackground(Object... parameters) {
        return this.loadMessages();
    }
    
    @Override
    protected final void onCancelled() {
        AppManager appManager = AppManager.INSTANCE;
        Object[] noArgs = new Object[0];
        AppManager.showToast(this.activity.getResources().getString(R.string.load_fail), noArgs);
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        final UserMessageResult messageResult = (UserMessageResult)result;
        if(this.activity.progressDialog.isShowing()) {
			this.activity.progressDialog.dismiss();
		}
        
        if(messageResult != null) {
		    if(1 == messageResult.code) {
                // A successful load resets the global unread count to zero.
                AppManager.NO_READ_MES = 0;
                int size = messageResult.getUserMessagesList().size();
                if(size > 0) {
                    this.activity.dataLoader.saveMessages(messageResult.getUserMessagesList());
                    for(int i = 0; i < size; ++i) {
                        this.activity.items.add((UserMessage) messageResult.getUserMessagesList().get(i));
                        // pageCount ends as the last new index, size - 1; e.g. 3 new messages give
                        // 2.
                        this.activity.pageCount = i;
                    }
                    
                    // The first new message's id becomes pageIndex, which MessageSyncTask then
                    // sends.
                    this.activity.pageIndex = ((UserMessage) messageResult.getUserMessagesList().get(0)).getId();
                    new MessageSyncTask(this.activity, ((byte)0)).execute(new Void[0]);
                } else {
                    // -1 means no new messages, so the unread-flag loop below adds nothing.
                    this.activity.pageCount = -1;
                }
                
                // Cached messages are appended after the new ones, matching the flag order below.
                this.activity.items.addAll(this.activity.messages);
                // New messages are marked unread, cached ones read
                for(int i = 0; i <= this.activity.pageCount; ++i) {
                    this.activity.loadedItems.add(Boolean.valueOf(false));
                }
                
                // Example: 3 new and 5 cached messages give flags false, false, false, then five
                // true.
                for(int i = this.activity.pageCount + 1; i < this.activity.items.size(); ++i) {
                    this.activity.loadedItems.add(Boolean.valueOf(true));
                }
                
                this.activity.adapter = new MessageAdapter(this.activity, this.activity.items, this.activity.handler, this.activity.loadedItems);
                this.activity.messageList.setAdapter(this.activity.adapter);
                AppManager.isreFrash = true;
            }
		}
        
        if(this.activity.items.size() == 0) {
            this.activity.emptyHint.setVisibility(0);
        } else {
            this.activity.emptyHint.setVisibility(8);
        }
    }
    
    @Override
    protected final void onPreExecute() {
        ProgressDialog dialog = ProgressDialog.show(activity, "", "请稍候", true, true, new MessageLoadCancelListener(this));
        this.activity.progressDialog = dialog;
        // The cache is read before the fetch, so pageIndex is the first cached message's id, or 0
        // when the cache is empty.
        this.activity.messages = this.activity.dataLoader.getMessages();
        if(this.activity.messages.size() > 0) {
            this.activity.pageIndex = ((UserMessage) this.activity.messages.get(0)).getId();
        } else {
            this.activity.pageIndex = 0;
        }
    }
}
