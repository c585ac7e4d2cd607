/*
 * Lets the SolriTo framework drive UCGameSDK for this activity: each channel method wraps one SDK
 * call, and SDK callbacks report back to SolriTo. Callbacks only report to SolriTo on code 0 (or
 * -702 for exit); other codes are ignored or just logged. The float button follows the session: it
 * is created after a successful login and destroyed on logout, on confirmed exit and in onDestroy.
 * Exit goes through the SDK's exitSDK call, and exitGame runs only from its callback.
 */
package raldero;

import android.os.Bundle;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import solrito.AbstractDelegateActivity;
import solrito.SolriTo;

import java.util.Map;

import org.json.JSONObject;

/**
 * Bridges SolriTo channel calls to UCGameSDK. It registers itself as the channel delegate in
 * onCreate, and most calls are posted to the UI thread.
 */
public class UCDelegateActivity extends AbstractDelegateActivity{
	static final String TAG = UCDelegateActivity.class.getName();

    //初始化支付侦听
    private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
        @Override
        public void callback(int statusCode, OrderInfo callbackInfo) {
            // Only status 0 is forwarded. Any other status reaches SolriTo as no pay result at
            // all.
            switch (statusCode) {
                case 0:
                    SolriTo.get().onChannelPaySucceed();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SolriTo.get().setChannelDelegate(this);
    	
        // Exit handling for this delegate then goes through onGameRequestExit and raldeRoExit,
        // which call exitGame themselves.
        SolriTo.get().setInterruptExit(true);
        // If the SDK rejects the listener, the exception is ignored and logouts started from the
        // SDK side never reach SolriTo.
        try {
			UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {
			    @Override 
			    public void callback(int code, String msg) { 
			        // The float button is removed before SolriTo hears of the logout, so it does
			        // not outlive the session.
			        switch (code) {case 0:


			            raldeRoDestroyFloatButton();			        	
			            SolriTo.get().onChannelLogoutSucceed();


			        break;} 
			    } 
			});
		} catch (UCCallbackListenerNullException e) {
		}
    }
    
    /**
     * Runs on the UI thread through onGameRequestExit. Only code -702 from exitSDK removes the
     * float button and calls exitGame; any other code leaves the game running.
     */
    private void raldeRoExit(){

		UCGameSDK.defaultSDK().exitSDK(this, new UCCallbackListener<String>() {
	            @Override
	            public void callback(int code, String msg) {
	                switch (code) {
	                    case -702:
		                    raldeRoDestroyFloatButton();	      
	                    	
                    	SolriTo.get().exitGame();

	                        break;
	                }
	            }
	        });
    }
    /**
     * Called from the login success callback, whose thread is not known here, so the SDK call is
     * posted to the UI thread. Both exceptions are only printed, leaving the session without a
     * float button.
     */
    private void raldeRoCreateFloatButton(){
    	runOnUiThread(new Runnable() {

    		@Override
    		public void run() {
				try {
					try {
						UCGameSDK.defaultSDK().createFloatButton(UCDelegateActivity.this, new UCCallbackListener<String>() {

		    	        	 @Override
		    	        	 public void callback(int code, String msg) {
		    	                 // The button's callback only logs its code and does not forward
		    	                 // anything to SolriTo.
		    	                 Log.d(TAG," -------->>>>> "+code);
		    	             }
		    	         });
					} catch (UCFloatButtonCreateException e) {
						e.printStackTrace();
					}
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
    		}});}
    /**
     * 销毁悬浮button
     * 
     */
    private void raldeRoDestroyFloatButton(){
    	// Posts the destroy call and returns at once, so callers on any thread can use it, but the
    	// button is gone only after the UI thread runs it.
    	runOnUiThread(new Runnable() {  
    		@Override
    		public void run() {
    			UCGameSDK.defaultSDK().destoryFloatButton(UCDelegateActivity.this);
    		}});
    }
    
    @Override
    protected void onDestroy() {
    	// Any exception is swallowed so super.onDestroy still runs.
    	try{
        	raldeRoDestroyFloatButton();
    	}	catch(Exception e){

    	}

        super.onDestroy();
    }

	@Override
	public void channelInit() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
		    	try {
					// Reads RaldeRoConfig here, so those values must be set before channelInit.
					GameParamInfo gpi = new GameParamInfo();
					gpi.setCpId(RaldeRoConfig.cpId);
					gpi.setGameId(RaldeRoConfig.gameId);
					gpi.setServerId(RaldeRoConfig.serverId);
					gpi.setFeatureSwitch(new FeatureSwitch(true, false));
					
					// Orientation and login UI style are set before initSDK.
					UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
					UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
					UCGameSDK.defaultSDK().initSDK(UCDelegateActivity.this, UCLogLevel.DEBUG,
					        RaldeRoConfig.debugMode, gpi, new UCCallbackListener<String>() {        
					            @Override
					            public void callback(int code, String msg) {      
					            	// Every init result is logged; only code 0 tells SolriTo that
					            	// init succeeded, so on other codes SolriTo receives no init
					            	// result.
					            	Log.e("UCGameSDK",   
					             	      "UCGameSDK初始化接口返回数据 msg:" + msg + ",code:" + code + ",debug:" + RaldeRoConfig.debugMode + "\n");
					            	switch (code) {
					                   case 0:
					                    SolriTo.get().onChannelInitSucceed();

					                   break;
					            	}
					            }    
					        });
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void channelLogin() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {		
				    UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {

				        @Override
				        public void callback(int code, String msg) {
				    		Log.e("UCGameSDK","UCGameSdk登录接口返回数据:" + "code=" + code + ",msg=" + msg);
				            switch(code){
				            case 0:
				                
				                // The session id is read only after a successful login and passed
				                // to SolriTo with empty strings for the other two arguments.
				                String sid = UCGameSDK.defaultSDK().getSid();
				                //sdk 登录成功
				                raldeRoCreateFloatButton(); 
				                SolriTo.get().onChannelLoginSucceed(sid, "", "");
				                break;
				            }
				        }
				        
				    };
				    UCGameSDK.defaultSDK().login(UCDelegateActivity.this, loginCallbackListener);

				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void channelLogout() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					// The logout result does not come back here; it arrives through the listener
					// set in onCreate.
					UCGameSDK.defaultSDK().logout();
				} catch (UCCallbackListenerNullException e) {

				}
			}
		});
	}

	@Override
	public void channelPay(final solrito.OrderInfo orderInfo, Map<String, String> ext) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				PaymentInfo pInfo = new PaymentInfo();
                //用户自定义订单号
                pInfo.setTransactionNumCP(orderInfo.getOrderID());
                //充值区服id,大区id。
                pInfo.setServerId(0);
                //充值角色id
                pInfo.setRoleId(SolriTo.get().getPlayerID());
                //充值角色名
                pInfo.setRoleName(SolriTo.get().getPlayerName());
                //充值角色等级
                pInfo.setGrade(SolriTo.get().getPlayerLevel());
                //订单金额
                pInfo.setAmount(Float.parseFloat(orderInfo.getAmount()));
				
                try {
					// The application context is passed rather than the activity; the result goes
					// to payResultListener.
					UCGameSDK.defaultSDK().pay(getApplicationContext(),                        
					              pInfo, payResultListener);
				} catch (UCCallbackListenerNullException e) {

				}
			}
		});
	}

	@Override
	public void onGameEnterGameSucceed() {

        // Runs on the caller's thread, unlike most channel methods. zoneId must parse as an int
        // ("12" becomes 12); a parse error or any SDK failure is swallowed, and the success log is
        // skipped.
        try{
            JSONObject jsonExData= new JSONObject();
            jsonExData.put("roleId", SolriTo.get().getPlayerID());
            jsonExData.put("roleName", SolriTo.get().getPlayerName());
            jsonExData.put("roleLevel", SolriTo.get().getPlayerLevel());
            jsonExData.put("zoneId",Integer.parseInt(SolriTo.get().getServerID()));
            jsonExData.put("zoneName",SolriTo.get().getServerName());
            UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
            Log.e("UCGameSDK","提交游戏扩展数据功能调用成功"); 
        }catch(Exception e){
        	
        }
	}

	@Override
	public void channelShowToolBar() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					// The button shown here only exists after a successful login has created it.
					UCGameSDK.defaultSDK().showFloatButton(UCDelegateActivity.this,0,50, true);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void channelHideToolBar() {

	}

	@Override
	public void onGameRequestExit() {
		// The SDK exit call is posted to the UI thread, like the other SDK calls.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				raldeRoExit();
			}
		});
	}
}
