/*
 * Parses VIP data, stores the server time and the VIP end time under valid type 137, and
 * broadcasts the change. Missing json or data removes that type and throws ApiException -4115. A
 * JSONException from VipModel.parse does the same, because the catch falls through to the removal
 * and the throw.
 */
package org.zenvenix.credit.net;

import android.content.Context;

import org.f.a.a.ApiException;
import org.f.a.a.ApiResultParser;
import org.f.b.a.CreditPrefs;
import org.json.JSONException;
import org.json.JSONObject;
import org.ellalor.credit.core.CreditDynamicReceiver;
import org.ellalor.credit.entity.VipModel;

public class VipParser extends ApiResultParser<VipModel> {

    public VipParser(Context context) {
        super(context);

    }

    @Override
    protected VipModel parseBody(String body) throws ApiException {
        if (null != json) {
            JSONObject data = json.optJSONObject("data");
            if (null != data) {
                try {
                    // 保存服务器时间
                    long interval = data.optLong("currentTime");
                    // A missing currentTime reads as 0 and is still stored.
                    CreditPrefs.putLong(context, "key_server_time", interval);

                    VipModel vipModel = VipModel.parse(data);

                    // 解析成功后更新使用更新VIP状态
                    CreditPrefs.saveValidType(context,
                            String.valueOf(137),
                            String.valueOf(vipModel.endTime));
                    // 发送广播
                    CreditDynamicReceiver.sendValidGoods(context);

                    return vipModel;
                } catch (JSONException e) {
                }
            }
        }
        // 更新vip状态为FALSE
        CreditPrefs.removeValidType(context, 137);
        throw new ApiException(-4115, "data is null");
    }

}
