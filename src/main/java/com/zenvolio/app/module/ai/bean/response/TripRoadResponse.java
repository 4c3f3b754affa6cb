/*
 * Typed reply of the trip road request, whose data is one TripRoadItem.
 */
package com.zenvolio.app.module.ai.bean.response;

import com.zenvolio.app.module.ai.bean.TripRoadItem;
import com.zenvolio.core.network.restful.api.BaseResponse;

public class TripRoadResponse extends BaseResponse<TripRoadItem> {
}
