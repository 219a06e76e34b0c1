/*
 * Started service that posts an ongoing notification with id 1 when it is created and cancels that
 * same id when it is destroyed. onStartCommand only logs and returns the base class result, and
 * onBind returns null, so the service can be started but not bound.
 */
package com.melvidex.everyenjoy.receiver;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.melvidex.everyenjoy.R;

public class AlwaysService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("1", "onCreate被调用了");
        // The notification is posted once per creation; later start commands do not reach
        // simpleNotice, so they do not post it again.
        simpleNotice(); //打开通知
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The id cancelled next must match the id passed to notify in simpleNotice, or the ongoing
        // notification would stay after the service ends.
        Log.i("1", "onDestroy被调用了");
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(1);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("1", "onStartCommand被调用了");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 打开notice栏
     */
    public void simpleNotice() {
        //创建通知栏管理工具
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //实例化通知栏构造器
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        //设置Tricker(第一次来到手机栏显示的文字)
        mBuilder.setTicker("Ticker");
        //设置small的图片
        mBuilder.setSmallIcon(R.drawable.icon);
        //设置content的title(标题)
        mBuilder.setContentTitle("众乐家");
        //设置context的text(内容)
        mBuilder.setContentText("后台持续接受消息中");
        //设置通知栏里面图片
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon));
        // An ongoing notification cannot be swiped away by the user, so the cancel in onDestroy is
        // what removes it.
        mBuilder.setOngoing(true);//设置不可删除
        //开启通知(id,notification)
        mNotificationManager.notify(1, mBuilder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service runs only through start requests.
        return null;
    }

}
