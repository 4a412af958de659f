/*
 * Handles message 1 on the main thread as a payment result string holding resultStatus, memo and
 * result parts. Status 9000 goes through ResultChecker's signature check, then reads the success
 * flag from the result body. On success it runs the same per-source refresh as OrderQueryTask
 * before finishing. The listed failure statuses show matching dialogs, and parse errors show the
 * raw string.
 */
package com.garrorix.quanzhou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.pay.DialogUtil;
import com.garrorix.quanzhou.pay.ResultChecker;

final class PaymentResultHandler extends Handler {
	/*支付结果处理器*/
	final PaymentActivity activity;

	PaymentResultHandler(PaymentActivity paymentactivity) {
		activity = paymentactivity;
	}
	
	public void handleMessage(Message message) {
		switch(message.what) {
		case  1: //支付结果
		      // The dialog closes first, so it is gone whatever the outcome of parsing.
		      activity.dismissDialog();//关闭进度条
		      
		      String result = (String)message.obj;
			  try {
				// Takes the text between "resultStatus={" and "};memo=", so
				// "resultStatus={9000};memo={};result={...}" gives "9000". If "};memo=" is
				// missing, the end index is -1 and substring throws, which lands in the catch
				// below.
				String statusString = result.substring(result.indexOf("resultStatus={") + "resultStatus={".length(), result.indexOf("};memo="));
				// 未使用 memo 内容，格式不符时会进入异常处理
				result.substring(result.indexOf("memo={") + "memo={".length(), result.indexOf("};result="));
				if (statusString != null && statusString.equals("9000")){//支付成功
					ResultChecker orderResult = new ResultChecker(result);
					// A return of 1 is treated as a failed check, and any other value continues to
					// read the result.
					if (orderResult.checkSign() == 1) {// 检查签名
						DialogUtil.showDialog(activity, "提示", activity.getResources().getString(R.string.check_sign_failed), android.R.drawable.ic_dialog_alert);
					} 
					else {// 返回结果正常
						String resultString = DialogUtil.splitParams(result, ";").getString("result");
						// Strips the first and last characters, so "{a=1&success=\"true\"}"
						// becomes "a=1&success=\"true\"". This is then split on "&".
						String bodyString = resultString.substring(1, resultString.length() - 1);
						Bundle bundle = DialogUtil.splitParams(bodyString, "&");
						// Quotes are removed before comparing, so both "\"true\"" and "true" count
						// as success. A missing success key makes replace throw, which goes to the
						// catch.
						boolean isSuccess = bundle.getString("success").replace("\"", "").equals("true");//是否成功
						// When success is not true, no dialog appears and the activity stays open.
						if(isSuccess) {//支付成功，做业务刷新工作
							switch (activity.paymentFrom) {
							case 256: //来自品牌特惠
								BrandDiscountActivity.isLoaded = true;//需要刷新
								BrandDiscountActivity.cachedTitle = activity.tradeNo;//记录交易号
								break;
							case 261: // 来自抢
								GrabActivity.pendingGrab = true;
								if(activity.objType == 6){
									GrabActivity.pendingTradeNo = activity.tradeNo;
									GrabActivity.pendingPlayId = 1;
								}
								else {
									GrabActivity.pendingPlayId = 0;
								}
								break;
							case 259: // 团购
								GrouponActivity.purchaseSuccess = true;//购买成功
								Activity activityInstance = (Activity)AppManager.INSTANCE.iAllActi.get(49);
								if(activityInstance != null) {
								  activityInstance.finish();
								}
								break;
							case 260:
								GrouponContentActivity.purchaseSuccess = true;
								Activity activityInstance1 = (Activity)AppManager.INSTANCE.iAllActi.get(49);
								if(activityInstance1 != null) {
									activityInstance1.finish();
								}
								break;
							case 262:// 购票成功
								TicketDetailActivity.needRefresh = true;//需要刷新
								TicketDetailActivity.tradeNo = activity.tradeNo;
								break;
							default:
								break;
							}
							activity.finish();//如果成功就关闭
						}
					}
				}
				else if(statusString != null && statusString.equals("4000")) {
					DialogUtil.showDialog(activity, "提示", "系统异常", R.drawable.infoicon);
				}
				else if(statusString != null && statusString.equals("4001")) {
					DialogUtil.showDialog(activity, "提示", "数据格式不正常", R.drawable.infoicon);
				}
				else if(statusString != null && statusString.equals("4003")) {
					DialogUtil.showDialog(activity, "提示", "该用户绑定的支付宝账户被冻结或不允许支付", R.drawable.infoicon);
				}
				else if(statusString != null && statusString.equals("4004")) {
					DialogUtil.showDialog(activity, "提示", "该用户已解除绑定", R.drawable.infoicon);
				}
				else if(statusString != null && statusString.equals("4005")) {
					DialogUtil.showDialog(activity, "提示", "绑定失败或没有绑定", R.drawable.infoicon);
				}
				else if(statusString != null && statusString.equals("4006")) {
					DialogUtil.showDialog(activity, "提示", "订单支付失败", R.drawable.infoicon);
				}
				else if(statusString != null && statusString.equals("4010")) {
					DialogUtil.showDialog(activity, "提示", "重新绑定账号", R.drawable.infoicon);
				}
				else if(statusString != null && statusString.equals("6000")) {
					DialogUtil.showDialog(activity, "提示", "支付服务正在进行升级操作", R.drawable.infoicon);
				}
				else if(statusString != null && statusString.equals("6001")) {
					DialogUtil.showDialog(activity, "提示", "取消支付操作", R.drawable.infoicon);
				}
				else if(statusString != null && statusString.equals("6002")) {
					DialogUtil.showDialog(activity, "提示", "网络连接异常", R.drawable.infoicon);
				}
			  } 
			  catch (Exception e) {
				  e.printStackTrace();
				  // Any parsing failure, including a null result, shows the raw result string as
				  // the dialog text.
				  DialogUtil.showDialog(activity, "提示", result, R.drawable.infoicon);
			  }
		      break;
		// Other message codes are ignored.
		default:
			break;
		}
	}
	
}
