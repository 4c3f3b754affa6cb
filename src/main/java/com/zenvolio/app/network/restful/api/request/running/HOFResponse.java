/*
 * Typed reply of the hall-of-fame list, whose data is a list of categories.
 */
package com.zenvolio.app.network.restful.api.request.running;

import com.zenvolio.app.module.running.bean.HofBean;
import com.zenvolio.core.network.restful.api.BaseResponse;

import java.util.List;

public class HOFResponse extends BaseResponse<List<HofBean>> {
}
