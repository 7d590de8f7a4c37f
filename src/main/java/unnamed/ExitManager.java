/*
 * Shuts the app down in a fixed order. It releases the event agent, stops the session manager if
 * it is running and then releases it, cancels the current user relation, finishes every activity,
 * and finally kills its own process. A single instance is created lazily and shared through the
 * synchronized getter.
 */
package unnamed;

import android.os.Process;

import com.privetix.skeleton.modules.dynamic.entity.BaseUserInfo;
import com.valnetec.base.event.EventManager;

/**
 * Class desc:app退出管理
 *
 */
public class ExitManager  implements ExitTask {
	private static ExitManager instance;
	private ExitManager(){}
	public static synchronized ExitManager getInstance(){
		if(instance==null){
			instance = new ExitManager();
		}
		return instance;
	}
	@Override
	public void execute() {
		EventManager.defaultAgent().release();
		if(AppComponents.getInstance().getSessionManager().isRunning()){
			AppComponents.getInstance().getSessionManager().stop();
		}

		AppComponents.getInstance().getSessionManager().release();
		cancelRelation();
		AppComponents.getInstance().getActivityStack().finishAll();
		// Must stay last, since nothing after the kill runs.
		Process.killProcess(Process.myPid());


	}

	/**
	 * Acts only when both user records exist and the online state is nonzero. State 1 calls
	 * cancelUnderLineRelation and state 3 calls cancelAdminOnlineRelation, each with the two bid
	 * values. Any other state does nothing.
	 */
	private void cancelRelation() {
		BaseUserInfo selfUserInfo = AppComponents.getInstance().getUserModule().getRelationManager().getSelfUserInfo();
		BaseUserInfo otherUserInfo = AppComponents.getInstance().getUserModule().getRelationManager().getOtherUserInfo();
		int online = AppComponents.getInstance().getUserModule().getRelationManager().getOnlineState();
		if(selfUserInfo != null && otherUserInfo != null && online != 0){
			switch (online) {
				case 1: AppComponents.getInstance().getUserModule().getRelationManager().cancelUnderLineRelation(selfUserInfo.bid,otherUserInfo.bid);break;
				case 3: AppComponents.getInstance().getUserModule().getRelationManager().cancelAdminOnlineRelation(selfUserInfo.bid,otherUserInfo.bid);break;
				default:break;
			}
		}
	}
}
