// Stand-in for the Sina weibo SDK (not served by any registry): a failed weibo request.
package com.weibo.sdk.android;

public class WeiboException extends Exception {
}
