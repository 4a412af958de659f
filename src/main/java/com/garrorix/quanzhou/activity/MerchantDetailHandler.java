/*
 * Handler tied to a GrouponBranchActivity. Its switch on message.what has only a default branch,
 * so each message goes on to the base Handler.
 */
package com.garrorix.quanzhou.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class MerchantDetailHandler extends Handler
{

    final GrouponBranchActivity activity;

    MerchantDetailHandler(GrouponBranchActivity maproute)
    {
        activity = maproute;
    }

    @Override
    public final void  handleMessage(Message message)
    {
        try
        {
            switch(message.what)
            {
            default:
                break;
            }
        }
        catch(Exception exception)
        {
            // Exceptions are printed and logged under the error.merchantBrandDetail tag instead of
            // escaping.
            exception.printStackTrace();
            Log.e("error.merchantBrandDetail", exception.toString());
            
        }
        super.handleMessage(message);
    }
}
