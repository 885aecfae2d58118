// Stand-in for the Waps ad and points SDK, which no registry serves and whose ad server is not
// reachable here. It shows no ads and keeps the point balance in memory for the running
// application: the balance starts at 0, and only awardPoints raises it.
package cn.waps;

import android.content.Context;
import android.widget.LinearLayout;

public class AppConnect {
	public static final String CURRENCY_NAME = "积分";

	private static AppConnect instance;

	private final Context application;
	private int balance;

	private AppConnect(Context application) {
		this.application = application;
	}

	public static synchronized AppConnect getInstance(String appId, String channel, Context context) {
		return getInstance(context);
	}

	/** One instance for the running application; a new application starts from 0 points. */
	public static synchronized AppConnect getInstance(Context context) {
		Context application = context.getApplicationContext();
		if (instance == null || instance.application != application) {
			instance = new AppConnect(application);
		}
		return instance;
	}

	/** No ad server here: the banner stays empty. */
	public void showBannerAd(Context context, LinearLayout layout) {
	}

	/** No ad server here: no offers are shown. */
	public void showOffers(Context context) {
	}

	public synchronized void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints(CURRENCY_NAME, balance);
	}

	public synchronized void spendPoints(int amount, UpdatePointsNotifier notifier) {
		if (amount < 0 || amount > balance) {
			notifier.getUpdatePointsFailed("积分不足");
			return;
		}
		balance -= amount;
		notifier.getUpdatePoints(CURRENCY_NAME, balance);
	}

	public synchronized void awardPoints(int amount) {
		balance += amount;
	}
}
