// Stand-in for the channel and ad SDK's callback interface.
package a.b.c;

public interface MiddleOnCallBack {
    void ExitGame(boolean isSetAds);

    void FiveOnSet(String channel, boolean isSetAller);
}
