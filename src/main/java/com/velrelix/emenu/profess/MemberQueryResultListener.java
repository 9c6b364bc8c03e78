/*
 * Shows the outcome of a member query in the fragment's resultText. Network errors and the plain
 * response callback return false and do nothing.
 */
package com.velrelix.emenu.profess;

import com.android.volley.VolleyError;

final class MemberQueryResultListener implements RestHelper.ResultListener
{
    final MemberQueryFragment fragment;

    //0表示查询
    final int requestType;

    MemberQueryResultListener(final MemberQueryFragment fragment1)
    {
        fragment = fragment1;
        // requestType is always 0, so onSuccessResponse always takes the query branch.
        requestType = 0;
    }

    @Override
    public boolean onVolleyErrorResponse(VolleyError error)
    {
        return false;
    }

    @Override
    public boolean onErrorResponse(String errMessage)
    {
        // Error text is shown only when a result view exists.
        if (fragment.resultText != null) {
            fragment.resultText.setText(errMessage);
        }

        return true;
    }

    @Override
    public boolean onResponse(boolean isSuccess)
    {
        return false;
    }

    @Override
    public boolean onSuccessResponse(String message)
    {
        //查询
        if (requestType == 0) {
            RestHelper.MemberInfo memberInfo = new RestHelper.MemberInfo();

            // The reply is parsed into memberInfo. A parse failure shows a format error instead of
            // the raw reply.
            if (RestHelper.CmdResultHYCXParse(message, memberInfo)) {
                fragment.resultText.setText("所查会员卡信息:\r\n" + memberInfo.info);
            } else {
                fragment.resultText.setText("查询结果格式错误,请联系服务提供商!");
            }
        }

        return true;
    }
}
