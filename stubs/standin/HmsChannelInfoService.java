// Stand-in for HMS Core's channel-info service (com.huawei.android.hms.CHANNEL_SERVICE in com.huawei.hwid): answers
// {"channelInfo": ...} with the channel this app was installed from (HmsAccounts.setInstallChannel), or "" when
// none is recorded. A host registers it for the service Intent; plain, not the real service.
package standin;

import android.content.Context;

import com.huawei.android.hms.ppskit.IPPSChannelInfoService;

import org.json.JSONException;
import org.json.JSONObject;

public class HmsChannelInfoService extends IPPSChannelInfoService.Stub {
    private final Context context;

    public HmsChannelInfoService(Context context) {
        this.context = context;
    }

    @Override
    public String getChannelInfo() {
        String channel = HmsAccounts.installChannel(context);
        try {
            return channel == null ? "" : new JSONObject().put("channelInfo", channel).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
