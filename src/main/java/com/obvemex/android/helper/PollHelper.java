/*
 * Drives the home-screen poll. It fills a layout with the current poll's question and one radio
 * button per answer, and records the tapped answer on the poll. It then sends the vote or asks for
 * results through background tasks whose callbacks return here. One instance is kept statically,
 * built on the first getInstance call; later calls return it and ignore their arguments until
 * cancelInstance clears it. A successful vote stores the poll id in preferences and replaces the
 * options with percentages, while requested results appear in a dialog instead.
 */
package com.obvemex.android.helper;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.obvemex.android.R;
import com.obvemex.android.entity.Poll;
import com.obvemex.android.entity.PollAnswer;
import com.obvemex.android.entity.PollResult;
import com.obvemex.android.entity.PollResultAnswer;
import com.obvemex.android.task.GetPollResultsTask;
import com.obvemex.android.task.SendPollVoteTask;
import com.obvemex.android.util.AlertUtil;
import com.obvemex.android.util.PreferencesUtil;
import com.obvemex.android.wrapper.PollWrapper;

import java.util.List;

/**
 * Encuesta de la pantalla principal
 * 
 */
public class PollHelper implements SendPollVoteTask.OnSendPollVoteListener, GetPollResultsTask.OnGetPollResultsListener {

	private static PollHelper instance;

	private View layout;
	private TextView question;
	private RadioGroup options;
	private Button vote;
	private TextView seeResults;
	private TextView results;
	private Poll poll;
	private Context context;

	/**
	 * Devuelve la instancia
	 * 
	 * @param view El layout
	 * @param context El context
	 * @return El helper
	 */
	public static PollHelper getInstance(View view, Context context){
		if(instance == null){
			instance = new PollHelper(view, context);
		}
		return instance;
	}

	/**
	 * Cancela la instancia y la invalida
	 */
	public static void cancelInstance(){
		// The next getInstance call then builds a new helper bound to the view and context it
		// receives.
		instance = null;
	}

	private PollHelper(View view, Context context){
		this.context = context;
		this.layout = view;
		this.question = (TextView) view.findViewById(R.id.tv_poll_question);
		this.options = (RadioGroup) view.findViewById(R.id.rg_poll_options);
		this.vote = (Button) view.findViewById(R.id.bt_poll_vote);
		this.vote.setOnClickListener(ButtonVoteClick);
		this.seeResults = (TextView) view.findViewById(R.id.tv_poll_see_results);
		this.seeResults.setOnClickListener(SeeResultsClick);
		this.results = (TextView) view.findViewById(R.id.tv_poll_results);
		// Runs last because it reads every view field assigned above.
		setPoll();
	}

	/**
	 * Setea los datos de la encuesta
	 */
	private void setPoll(){
		// Null means there is no poll: the layout and its buttons are hidden, so the vote and
		// results listeners cannot be reached with a null poll.
		poll = PollWrapper.getInstance(context).getPoll();
		if(poll != null){
			layout.setVisibility(View.VISIBLE);
			question.setText(poll.getQuestion());
			options.setVisibility(View.VISIBLE);
			vote.setVisibility(View.VISIBLE);
			seeResults.setVisibility(View.VISIBLE);
			results.setVisibility(View.GONE);
			options.removeAllViews();
			options.clearCheck();
			for(PollAnswer answer: poll.getAnswers()){
            	// Five dp become 5 * density pixels: 10 px at density 2.0. The cast truncates, so
            	// 7.5 at density 1.5 gives 7.
            	float density = context.getResources().getDisplayMetrics().density;
            	RadioButton radioButton= new RadioButton(context);
                // The answer id travels in the tag so OptionsClick can read it back as a Long.
                radioButton.setTag(answer.getId());
                radioButton.setText(answer.getText());
                radioButton.setButtonDrawable(R.drawable.selector_radio_button);
                radioButton.setPadding((int) (5 * density), (int) (5 * density), (int) (5 * density), (int) (5 * density));
                radioButton.setTextColor(context.getResources().getColor(android.R.color.black));
                // getDimensionPixelSize already returns pixels, so the size is set in px units to
                // avoid scaling it again.
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.poll_option_size));
                radioButton.setOnClickListener(OptionsClick);
                options.addView(radioButton);
            }
		} else {
			layout.setVisibility(View.GONE);
			vote.setVisibility(View.GONE);
			seeResults.setVisibility(View.GONE);
		}
	}

	private View.OnClickListener OptionsClick = new View.OnClickListener(){

		@Override
		public void onClick(View v){
			// Each tap overwrites the poll's vote, so the last answer tapped is the one sent.
			long id = (Long) v.getTag();
			poll.setVote(id);
		}
	};

	private View.OnClickListener ButtonVoteClick = new View.OnClickListener(){

		@Override
		public void onClick(View v){
			// A vote of zero or less counts as no choice, so only a positive answer id is ever
			// sent.
			if(poll.getVote() > 0){
				// The thread pool executor keeps this task from waiting behind other AsyncTasks on
				// the default serial executor.
				new SendPollVoteTask(context, PollHelper.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, poll);
			} else {
				AlertUtil.showToast(context, context.getString(R.string.choose_option), Toast.LENGTH_SHORT);
			}
		}
	};

	private View.OnClickListener SeeResultsClick = new View.OnClickListener(){

		@Override
		public void onClick(View v){
			new GetPollResultsTask(context, PollHelper.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, String.valueOf(poll.getId()));
		}
	};

	@Override
	public void finishSendPollVote(List<PollResultAnswer> answers){
		// A null or empty list means the vote failed. Only a non-empty list marks the poll as
		// voted in preferences and hides the voting controls.
		if(answers != null && !answers.isEmpty()){
			PreferencesUtil.getInstance(context).addPoll(poll.getId());
			StringBuilder builder = new StringBuilder();
			for(PollResultAnswer answer: answers){
				// Each answer becomes one line such as "Yes: 60%" followed by a newline.
				builder.append(answer.getText()).append(": ").append(answer.getPercent()).append("%").append("\n");
			}
			results.setText(builder.toString());
			results.setVisibility(View.VISIBLE);
			seeResults.setVisibility(View.GONE);
			vote.setVisibility(View.GONE);
			options.setVisibility(View.GONE);
		} else {
			AlertUtil.showAlert(context, "", context.getString(R.string.poll_vote_error));
		}
	}

	@Override
	public void finishGetPollResults(PollResult pollResult){
		if(pollResult != null){
			StringBuilder builder = new StringBuilder();
			for(PollResultAnswer answer: pollResult.getAnswers()){
				// Uses the same line format as the vote results, shown in a dialog that leaves the
				// options in place.
				builder.append(answer.getText()).append(": ").append(answer.getPercent()).append("%\n");
			}
			new AlertDialog.Builder(context)
				.setCancelable(true)
				.setMessage(builder.toString())
				.setPositiveButton(android.R.string.ok, null)
				.create()
				.show();
		} else {
			AlertUtil.showAlert(context, "", context.getString(R.string.get_poll_result_error));
		}
	}
}
