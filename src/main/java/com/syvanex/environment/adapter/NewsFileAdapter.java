/*
 * Lists attachment paths by file name. A tap on a name ending in .png or .jpg opens the image
 * viewer directly. Any other file is downloaded through FileDownloadManager, and on success
 * openFile runs on the UI thread, builds a content or file URI with a MIME type chosen from the
 * extension, and asks the system for a viewer.
 */
package com.syvanex.environment.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.controller.FileDownloadManager;
import com.syvanex.environment.listener.DownloadFileListener;
import com.syvanex.environment.ui.activity.ShowImageActivity;
import com.jke.netlibrary.net.utils.ToastUtil;

import java.io.File;
import java.util.List;

public class NewsFileAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NewsFileAdapter(@Nullable List<String> datas) {
        super(R.layout.item_news_file_layout,datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.news_file_name);
        // With no slash, lastIndexOf returns -1 and the +1 makes it 0, so the whole string becomes
        // the name; for "a/b/doc.pdf" the name is "doc.pdf".
        String name = item.substring(item.lastIndexOf("/") + 1);
        textView.setText(name);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The suffix test is case-sensitive, so ".PNG" goes down the download path.
                if (item.endsWith(".png") || item.endsWith(".jpg")){
                    ShowImageActivity.start(mContext,item);
                    return;
                }
                FileDownloadManager.get().downCourseFile(item, new DownloadFileListener() {
                    @Override
                    public void downloadSuccess(String filePath) {
                        ((Activity)mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                openFile(mContext,filePath);
                            }
                        });
                    }

                    @Override
                    public void downloadFail() {

                    }
                });
            }
        });
    }

    public void openFile(Context context,String filePath){
        // Any extension not matched below, such as .doc or .docx, falls back to the Word MIME
        // type; .pptx is tested separately because it does not end in ".ppt".
        String type = "application/msword";
        if (filePath.endsWith(".pdf")){
            type = "application/pdf";
        } else if (filePath.endsWith(".ppt")){
            type = "application/vnd.ms-powerpoint";
        } else if (filePath.endsWith(".pptx")){
            type = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
        } else if (filePath.endsWith(".mp4")){
            type = "video/mp4";
        }
        File file = new File(filePath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //参数2 清单文件中provider节点里面的authorities ; 参数3  共享的文件
            uri = FileProvider.getUriForFile(context, "com.syvanex.environment.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Grants the receiving viewer read access to the content URI, which it could not open
        // otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, type);
        // With no app installed for this type there is nothing to open the file with.
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(mContext, "没有可以打开此文件的应用");
        }
    }
}
