// Stand-in for the Waps ad and points SDK's callback, which no registry serves: the screens
// receive the point balance through it.
package cn.waps;

public interface UpdatePointsNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
