/*
 * Shows the user's level, experience towards the next level and the tasks that earn experience.
 * onCreate sets up the list and sends one POST; a JSON reply is parsed into RankTask, which fills
 * the header and progress bar. The reply's daily, unlimited and achievement tasks are flattened in
 * that order into TaskRow items for a single adapter. A non-JSON reply or a failure is shown as a
 * toast, and tapping a row opens that task's log with its sort and name.
 */
package com.lanvobex.campus.ui.student.dynamic.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.dynamic.bean.RankTask;
import com.lanvobex.campus.ui.student.dynamic.bean.request.GetDynamicTaskRequest;
import com.lanvobex.campus.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 等级任务: the user's circle level with the experience towards the next one, and the daily,
 * unlimited and achievement tasks that earn it. A task opens its log.
 */
public class RankTaskActivity extends BaseAppCompatActivity {

    /**
     * accomplish values: 0 done, 1 not done, 2 under way.
     */
    private static final String[] ACCOMPLISH = {"已完成", "未完成", "进行中"};

    /**
     * Created with the row layout when the field is set; onCreate supplies the binder.
     */
    private SimpleRecyclerAdapter<TaskRow> taskAdapter = new SimpleRecyclerAdapter<>(R.layout.item_list_rank_task);

    /**
     * One task of any of the three kinds, as a row shows it.
     */
    static class TaskRow {
        /**
         * Common shape of the three task kinds: progress is a status word for daily and unlimited
         * tasks and "done/total" for achievements, and sort is what the log page is opened with.
         */
        final String name;
        final int experience;
        final int sort;
        final String progress;

        TaskRow(String name, int experience, int sort, String progress) {
            this.name = name;
            this.experience = experience;
            this.sort = sort;
            this.progress = progress;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_task);
        setCenterTitle("等级任务");
        setEnabledNavigation(true);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setNestedScrollingEnabled(false);
        // Each row shows name, "+N经验" and progress text; the click passes the task's sort and name
        // on to its log page.
        taskAdapter.setOnBindViewListener((position, task, itemView) -> {
            ((TextView) itemView.findViewById(R.id.tvTaskName)).setText(task.name);
            ((TextView) itemView.findViewById(R.id.tvExperience)).setText("+" + task.experience + "经验");
            ((TextView) itemView.findViewById(R.id.tvProgress)).setText(task.progress);
            itemView.setOnClickListener(v -> UserTaskLogActivity.startActivity(mActivity, task.sort, task.name));
        });
        recyclerView.setAdapter(taskAdapter);
        queryData();
    }

    private String accomplish(int value) {
        // Maps 0, 1 and 2 to their words (2 gives 进行中); any other value, including a negative one,
        // gives empty text.
        return value >= 0 && value < ACCOMPLISH.length ? ACCOMPLISH[value] : "";
    }

    private void setModel(RankTask rankTask) {
        ((TextView) findViewById(R.id.tvLevel)).setText(rankTask.level + " " + rankTask.name);
        ((TextView) findViewById(R.id.tvExperienceNum)).setText(rankTask.nowexperience + "/" + rankTask.experience);
        ((TextView) findViewById(R.id.tvNextLevel)).setText("下一等级:" + rankTask.nextlevel + " " + rankTask.nextname);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        // Guards against a maximum of 0: with experience 0 the bar gets max 1 and shows whatever
        // progress fits.
        progressBar.setMax(Math.max(rankTask.experience, 1));
        progressBar.setProgress(rankTask.nowexperience);
        List<TaskRow> rows = new ArrayList<>();
        // Each group may be absent from the reply and is then skipped; the order of these loops is
        // the order of the rows.
        if (rankTask.dailyTask != null) {
            for (RankTask.DailyTaskBean task : rankTask.dailyTask) {
                rows.add(new TaskRow(task.name, task.experience, task.sort, accomplish(task.accomplish)));
            }
        }
        if (rankTask.infiniteTask != null) {
            for (RankTask.InfiniteTaskBean task : rankTask.infiniteTask) {
                rows.add(new TaskRow(task.name, task.experience, task.sort, accomplish(task.accomplish)));
            }
        }
        if (rankTask.achievementTask != null) {
            for (RankTask.AchievementTaskBean task : rankTask.achievementTask) {
                // Achievements show counts, e.g. 3 of 10 gives "3/10", instead of a status word.
                rows.add(new TaskRow(task.name, task.experience, task.sort, task.nowTaskNumber + "/" + task.taskNumber));
            }
        }
        // Replaces all rows, so a second reply wouldn't add to the first.
        taskAdapter.setDataList(rows);
    }

    private void queryData() {
        GetDynamicTaskRequest request = new GetDynamicTaskRequest();
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                // Text that isn't JSON is treated as a message for the user; a reply that parses
                // to null changes nothing.
                if (JsonUtils.isJson(result)) {
                    RankTask rankTask = JsonUtils.getModel(result, RankTask.class);
                    if (rankTask != null) {
                        setModel(rankTask);
                    }
                } else {
                    showToast(result);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }
}
