/*
 * Handles the reply to the ping sent by ServerListRunnable. A non-empty item list counts as valid
 * and is passed to the selector as the new server list; a final failure goes to onServerListError.
 * Its retry rule is narrower than the manager's. An unresolved primary host is reported and never
 * retried. A timeout first closes the socket with CONNECT_ERROR. Any other error is retried
 * through the selector's delayed resend unless shouldRetry refuses.
 */
package com.lorlerex.network;

import com.lorlerex.app.BaseEngine;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.ItemCollection;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.lorlerex.report.ReportLogger;

//请求服务器列表后的数据解析
class ServerListCallback extends ResponseHandler<ItemCollection> {

    final ServerListRunnable parent;

    ServerListCallback(final ServerListRunnable parent, ItemCollection response) {
        super(response);
        this.parent = parent;
    }

    @Override
    public ParseResult<ItemCollection> decodeResponse(Request<?> request) {
        return BaseEngine.getNetworkService().sendRequest(request);
    }

    @Override
    public boolean isValid(ParseResult<ItemCollection> response) {
        // An empty list is treated as an invalid reply, not as an empty server list.
        return response.body.getItemCount() > 0;
    }

    @Override
    public void onSuccess(Request<?> request, ClientConfig head, ItemCollection data) {
        parent.selector.onServerListReceived(parent.server, data.getItems());
    }

    @Override
    protected boolean shouldRetry(Request<?> request, ErrorCode error) {
        // After the selector is stopped, nothing is retried, so the failure goes straight to
        // onFailure.
        if (parent.selector.shutDown) {
            return false;
        }
        // This is an identity check, so only the primaryServer instance itself takes this branch.
        if (error == ErrorCode.HOST_UNRESOLVED && parent.server == ServerSelector.primaryServer) {
            ReportLogger.report(19908,
                    "ServerListLoader.getServerListTest  " + parent.server + " HOST_UNRESOLVED");
            // The location report follows up on the same failure 120 s later, on the selector's
            // handler.
            parent.selector.handler.postDelayed(new LocationReportRunnable(this), 120 * 1000l);
        } else {
            if (error == ErrorCode.TIME_OUT && parent.selector.connection != null) {
                parent.selector.connection.close(ErrorCode.CONNECT_ERROR);
            }
            // retryRequest reuses the manager's shouldRetry and delay table, and returns MAX_RETRY
            // only when retrying is refused.
            if (parent.selector.retryRequest(request, error) != ErrorCode.MAX_RETRY) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onFailure(Request<?> request, ErrorCode error) {
        parent.selector.onServerListError(parent.server, error);
    }
}
