/*
 * Sets up the customer-service chat SDK once and links its plus-menu to two extra Flutter engines.
 * getInstance creates the single instance, initialises the SDK and installs the goods and order
 * menu buttons. openHelpCenter builds both engines from one FlutterEngineGroup and stores them in
 * FlutterEngineCache, where the buttons look them up by key. Each engine's navigation channel
 * feeds the shared methodCallHandler, which turns a picked goods or order item into a card sent
 * into the chat. clearEngines destroys and uncaches the engines so they can be rebuilt.
 */
package com.oblevan.mixinwang;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sobot.chat.SobotUIConfig;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.apiUtils.SobotApp;
import com.sobot.chat.api.apiUtils.SobotBaseUrl;
import com.sobot.chat.api.model.ConsultingContent;
import com.sobot.chat.api.model.OrderCardContentModel;
import com.sobot.chat.listener.SobotOrderCardListener;
import com.sobot.chat.listener.SobotPlusMenuListener;
import com.sobot.chat.utils.SobotOption;
import com.sobot.chat.widget.kpswitch.view.ChattingPanelUploadView;

import io.flutter.FlutterInjector;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.FlutterEngineGroup;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

public class SobotHelper {

    int initState;
    MethodChannel.MethodCallHandler methodCallHandler;

    public SobotHelper() {
        // One handler serves both engines, so either engine may send either callback. Every call
        // is answered with true, including unknown method names.
        this.methodCallHandler = new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                if (call.method.equals("SelectedGoodsCallback")) {
                    String goods_name = call.argument("goods_name");
                    String goods_desc = call.argument("goods_desc");
                    String goods_picture = call.argument("goods_picture");
                    String goods_price = call.argument("goods_price");
                    sendGoodsInfo(goods_name, goods_picture, goods_desc, goods_price);
                } else if (call.method.equals("SelectedOrderCallback")) {
                    String order_no = call.argument("order_no");
                    String order_name = call.argument("order_name");
                    String order_picture = call.argument("order_picture");
                    // The price is parsed from its string form, so 1999 and "1999" both give 1999.
                    // A non-numeric value throws NumberFormatException, and a missing one throws
                    // on toString.
                    int order_price = Integer.parseInt(call.argument("order_price").toString());
                    String order_count = call.argument("order_count");
                    String order_status = call.argument("order_status");
                    // The value is cast to Long, so the channel must deliver it as a Long; it is
                    // passed on as its decimal string, e.g. 1700000000000 becomes "1700000000000".
                    long order_create_time = call.argument("order_create_time");
                    sendOrderInfo(order_name, order_picture, order_no, order_status, order_price, order_count, String.valueOf(order_create_time));
                }
                result.success(true);
            }
        };

        this.initState = 1;
    }

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static SobotHelper sobotHelper;

    /**
     * These names select the Dart entrypoint functions the two engines run. They differ from the
     * cache keys "EntrypointOrder" and "EntrypointGoods" used to find the engines.
     */
    private final String orderEntrypointName = "orderEntrypoint";

    private final String goodsEntrypointName = "goodsEntrypoint";

    /**
     * Non-null exactly while the engines exist. createFlutterEngines and openHelpCenter treat it
     * as the built flag, and clearEngines resets it.
     */
    private FlutterEngineGroup engineGroup;

    private void setupSobotUi() {

        ArrayList<ChattingPanelUploadView.SobotPlusEntity> operatorMenus = new ArrayList<>();
        ChattingPanelUploadView.SobotPlusEntity sentGoods = new ChattingPanelUploadView.SobotPlusEntity(R.mipmap.ic_goods_pick, "商品", "sobot_action_send_goods");
        ChattingPanelUploadView.SobotPlusEntity sentOrder = new ChattingPanelUploadView.SobotPlusEntity(R.mipmap.ic_order_pick, "订单", "sobot_action_send_order");
        operatorMenus.add(sentGoods);
        operatorMenus.add(sentOrder);

        // These are static SDK settings, so the two buttons apply to every chat opened afterwards.
        SobotUIConfig.pulsMenu.operatorMenus = operatorMenus;

        // The action strings match the third constructor argument of each menu entry above. Each
        // one opens a FlutterActivity on the engine cached under the matching key.
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context,
        // not an activity.
        SobotUIConfig.pulsMenu.sSobotPlusMenuListener = new SobotPlusMenuListener() {
            @Override
            public void onClick(View view, String action) {
                if ("sobot_action_send_order".equals(action)) {
                    SobotApp.getApplicationContext().startActivity(
                            FlutterActivity.withCachedEngine(
                                    "EntrypointOrder"
                            ).build(SobotApp.getApplicationContext()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    );
                } else if ("sobot_action_send_goods".equals(action)) {
                    SobotApp.getApplicationContext().startActivity(
                            FlutterActivity.withCachedEngine(
                                    "EntrypointGoods"
                            ).build(SobotApp.getApplicationContext()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    );
                }
            }
        };

        // Taps on order cards go to an empty listener, so they do nothing.
        SobotOption.orderCardListener = new SobotOrderCardListener() {
            @Override
            public void onClickOrderCradMsg(OrderCardContentModel
                                                    orderCardContentModel) {

            }
        };
    }


    public static SobotHelper getInstance(Context context) {

        // Setup runs only on the first call; later calls ignore the context argument.
        if (sobotHelper == null) {
            sobotHelper = new SobotHelper();
            // The API host is set before initSobotSDK so that initialisation uses it.
            SobotBaseUrl.setApi_Host("https://api.soboten.com");
            ZCSobotApi.initSobotSDK(context, "YOUR_SOBOT_APP_KEY", "");
            sobotHelper.setupSobotUi();
        }
        return sobotHelper;
    }

    private void createFlutterEngines() {
        // Returns early when the engines already exist, so repeated calls create no duplicates.
        if (engineGroup != null) {
            return;
        }

        // Engines spawned from one group share resources, which makes the second engine cheaper to
        // start than a standalone one.
        engineGroup = new FlutterEngineGroup(SobotApp.getApplicationContext());

        DartExecutor.DartEntrypoint entrypointGoods = new DartExecutor.DartEntrypoint(
                FlutterInjector.instance().flutterLoader().findAppBundlePath(),
                goodsEntrypointName);

        FlutterEngine goodsEngine = engineGroup.createAndRunEngine(SobotApp.getApplicationContext(), entrypointGoods);
        // The handler sits on the engine's navigation channel, so the Dart entrypoint must invoke
        // SelectedGoodsCallback on that channel.
        goodsEngine.getNavigationChannel().setMethodCallHandler(methodCallHandler);
        // The plus-menu button and clearEngines both find this engine by this key.
        FlutterEngineCache.getInstance().put("EntrypointGoods", goodsEngine);

        DartExecutor.DartEntrypoint entrypointOrder = new DartExecutor.DartEntrypoint(
                FlutterInjector.instance().flutterLoader().findAppBundlePath(),
                orderEntrypointName);

        FlutterEngine orderEngine = engineGroup.createAndRunEngine(SobotApp.getApplicationContext(), entrypointOrder);
        orderEngine.getNavigationChannel().setMethodCallHandler(methodCallHandler);
        FlutterEngineCache.getInstance().put("EntrypointOrder", orderEngine);
    }

    private void sendGoodsInfo(String goodsName, String goodsPicture, String goodsDesc, String goodsPrice) {

        ConsultingContent productInfo = new ConsultingContent();
        productInfo.setSobotGoodsTitle(goodsName);
        productInfo.setSobotGoodsImgUrl(goodsPicture);
        productInfo.setSobotGoodsFromUrl(goodsName);
        productInfo.setSobotGoodsDescribe(goodsDesc);
        productInfo.setSobotGoodsLable(goodsPrice);
        productInfo.setAutoSend(true);
        productInfo.setEveryTimeAutoSend(false);
        ZCSobotApi.sendProductInfo(SobotApp.getApplicationContext(), productInfo);
    }

    private void sendOrderInfo(String orderTitle, String orderPicture, String orderId, String orderStatus, int orderAllPrice, String goodsCount, String createTime) {

        List<OrderCardContentModel.Goods> goodsList = new ArrayList<>();
        // The order card carries a single goods item built from the order's name and picture.
        goodsList.add(new OrderCardContentModel.Goods(orderTitle, orderPicture));

        OrderCardContentModel orderCardContentModel = new OrderCardContentModel();
        orderCardContentModel.setOrderCode(orderId);
        // The numeric status is fixed at 0; the status text from Dart goes through setStatusCustom
        // instead.
        orderCardContentModel.setOrderStatus(0);
        orderCardContentModel.setStatusCustom(orderStatus);
        orderCardContentModel.setTotalFee(orderAllPrice);
        orderCardContentModel.setGoodsCount(goodsCount);
        orderCardContentModel.setOrderUrl("");
        orderCardContentModel.setCreateTime(createTime);
        orderCardContentModel.setAutoSend(true);
        orderCardContentModel.setEveryTimeAutoSend(false);
        orderCardContentModel.setGoods(goodsList);

        ZCSobotApi.sendOrderGoodsInfo(SobotApp.getApplicationContext(), orderCardContentModel);
    }

    /**
     * 清空缓存的引擎
     */
    void clearEngines() {
        if (engineGroup != null) {
            // The engines are destroyed only when engineGroup shows they were built, but both
            // cache keys are removed in every case.
            FlutterEngineCache.getInstance().get("EntrypointOrder").destroy();
            FlutterEngineCache.getInstance().get("EntrypointGoods").destroy();
        }
        FlutterEngineCache.getInstance().remove("EntrypointOrder");
        FlutterEngineCache.getInstance().remove("EntrypointGoods");
        // Clearing engineGroup lets the next openHelpCenter build new engines.
        engineGroup = null;
    }

    void openHelpCenter(Context context) {
        ZCSobotApi.setShowDebug(true);
        // Builds the engines on the first help-center open after startup or after clearEngines, so
        // the plus-menu buttons can find them in the cache.
        if (engineGroup == null) {
            createFlutterEngines();
        }
    }
}
