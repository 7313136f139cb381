/*
 * Payment result listener that UcGameSdk creates. For code 0 with a non-null OrderInfo, it prints
 * the order id, amount, pay-way code and pay-way name, comma-separated, to standard output. All
 * other results are ignored.
 */
package com.ralbero.session.uc;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.info.OrderInfo;

final class PaymentCallback
  implements UCCallbackListener
{
  final UcGameSdk owner;

  PaymentCallback(UcGameSdk paramUcSdk)
  {
    this.owner = paramUcSdk;
  }

  @Override
  public final void callback(int paramInt, Object paramObject)
  {
    OrderInfo localOrderInfo = (OrderInfo)paramObject;

    if ((paramInt != 0) || (localOrderInfo == null))
      return;

    String str1 = localOrderInfo.getOrderId();
    float f = localOrderInfo.getOrderAmount();
    int i = localOrderInfo.getPayWay();
    String str2 = localOrderInfo.getPayWayName();

    // For example, order A1 for amount 6.0 by way 3 named X prints "A1,6.0,3,X" with no trailing
    // newline, because print is used.
    System.out.print(new StringBuilder(String.valueOf(str1)).append(",").append(f).append(",").append(i).append(",").append(str2).toString());
  }
}
