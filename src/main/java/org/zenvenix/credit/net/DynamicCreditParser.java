/*
 * Parses the data object of a home response into a CreditHomeModel and broadcasts its score. When
 * the base-class success flag is false and a task was parsed, that task is also written to
 * storage. A JSONException, a missing data key or a null model means no broadcast, and null is
 * returned for the first two.
 */
package org.zenvenix.credit.net;

import android.content.Context;

import org.f.a.a.ApiException;
import org.f.a.a.ApiResultParser;
import org.json.JSONException;
import org.ellalor.credit.core.CreditDynamicReceiver;
import org.ellalor.credit.entity.CreditHomeModel;
import org.ellalor.credit.entity.CreditTaskModel;

public class DynamicCreditParser extends ApiResultParser<CreditHomeModel> {

    public DynamicCreditParser(Context context) {
        super(context);
    }

    @Override
    public CreditHomeModel parseBody(String body) throws ApiException {
        if (json.has("data")) {
            try {
                final CreditHomeModel homeModel = CreditHomeModel.parse(success,
                        context, json.optJSONObject("data"));
                if (!success && null != homeModel && null != homeModel.task) {
                    CreditTaskModel.updateTask(context, homeModel.task);
                }

                // 发送积分信息
                if (null != homeModel) {
                    CreditDynamicReceiver.sendCreditScore(context, homeModel.score);
                }
                return homeModel;
            } catch (JSONException e) {

            }

        }
        return null;
    }

}
