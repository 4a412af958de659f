// Stand-in for the Sina weibo SDK (not served by any registry): a failed sign-in dialog.
package com.weibo.sdk.android;

public class WeiboDialogError extends Exception {
}
