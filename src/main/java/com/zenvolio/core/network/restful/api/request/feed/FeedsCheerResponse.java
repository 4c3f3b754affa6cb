package com.zenvolio.core.network.restful.api.request.feed;

import com.zenvolio.core.network.restful.api.BaseResponse;

/**
 * The reply to a cheer or un-cheer: the feed's number of cheers after it.
 */
public class FeedsCheerResponse extends BaseResponse<Integer> {
}
