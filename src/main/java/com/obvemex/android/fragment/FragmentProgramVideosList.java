package com.obvemex.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvemex.android.R;
import com.obvemex.android.activity.LoginActivity;
import com.obvemex.android.activity.ProgramActivity;
import com.obvemex.android.adapter.ProgramItemsAdapter;
import com.obvemex.android.controller.DownloadImageController;
import com.obvemex.android.entity.ArticleType;
import com.obvemex.android.entity.Program;
import com.obvemex.android.entity.ProgramItem;
import com.obvemex.android.task.GetImagesTask;

/**
 * Contenido (Elementos dentro de un programa)
 *
 */
public class FragmentProgramVideosList extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

	private ProgramActivity activity;
	private DownloadImageController downloadImageController;
	private ProgramItemsAdapter adapter;
	private Program program;
	private ImageView image;
	private View progress;
	private SwipeRefreshLayout swipeContainer;
	private int lastItem = 0;
	/**
	 * Only "UPDATE_IMAGE" broadcasts arrive here; the extra carries the URL whose download
	 * finished, and the bitmap itself is read back from the controller by that URL.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent){
			switch(intent.getAction()){
				case GetImagesTask.UPDATE_IMAGE:
					String imageUrl = intent.getExtras().getString(GetImagesTask.UPDATE_IMAGE);
					// A URL matching the program's own image fills the header; any other URL is
					// looked up among the adapter's items, and an unknown one is ignored.
					if(program != null && imageUrl.equals(program.getImageUrl())){
						activity.getProgram().setImage(downloadImageController.getImage(imageUrl));
						image.setImageBitmap(activity.getProgram().getImage());
						image.setVisibility(View.VISIBLE);
						progress.setVisibility(View.GONE);
					} else {
						ProgramItem programItem = adapter.getProgramItemByUrl(imageUrl);
						if(programItem != null){
							programItem.setImage(downloadImageController.getImage(programItem.getImageUrl()));
							adapter.notifyDataSetChanged();
						}
					}
					break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.fragment_program_videos_list, null);
		initComponents(inflater, view);
		return view;
	}

	@Override
	public void onResume(){
		super.onResume();
		// Registered only while resumed, so downloads finishing in the background never touch
		// views of a paused fragment.
		getActivity().registerReceiver(receiver, new IntentFilter(GetImagesTask.UPDATE_IMAGE));
		// The header image download that a pause cancelled is asked again.
		if(program != null && program.getImage() == null){
			downloadImageController.downloadImage(getActivity(), program.getImageUrl(), ArticleType.PROGRAM);
		}
	}

	@Override
	public void onPause(){
		super.onPause();
		getActivity().unregisterReceiver(receiver);
		// Pending downloads are cancelled together with unregistering, since no receiver is left
		// to deliver their results; onResume asks again for a missing header image.
		downloadImageController.cancelDownloads();
	}

	private void initComponents(LayoutInflater inflater, View view){
		downloadImageController = DownloadImageController.getInstance();
		// Needs activity, set in onAttach, which runs before onCreateView.
		program = activity.getProgram();

		swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
		swipeContainer.setOnRefreshListener(this);
		swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

		ListView listView = (ListView) view.findViewById(R.id.lv_videos);
		adapter = new ProgramItemsAdapter(getActivity());
		// Header and footer must be added before setAdapter; the list then counts them in its
		// positions, while the adapter does not.
		listView.addHeaderView(inflater.inflate(R.layout.header_program_video_list, null));	// Se agrega el header a la lista
		listView.addFooterView(inflater.inflate(R.layout.footer_program_video_list, null));	// Se agrega el footer a la lista
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		// A fragment restored before the activity has its program again keeps an empty list and
		// header; the activity shows a new list once the program is back.
		if(program == null){
			return;
		}
		adapter.setItems(program.getItems());

		// Dentro del header solo se utiliza el nombre, dia y hora
		view.findViewById(R.id.iv_header_program_second_screen).setVisibility(View.GONE);
		view.findViewById(R.id.iv_header_program_logo).setVisibility(View.GONE);
		view.findViewById(R.id.iv_header_program_sponsor).setVisibility(View.GONE);
		((TextView) view.findViewById(R.id.tv_program_detail_name)).setText(program.getTitle());
		((TextView) view.findViewById(R.id.tv_program_detail_name)).setTextColor(getResources().getColor(android.R.color.black));
		((TextView) view.findViewById(R.id.tv_program_detail_day)).setText(program.getDay());
		((TextView) view.findViewById(R.id.tv_program_detail_day)).setTextColor(getResources().getColor(android.R.color.black));
		((TextView) view.findViewById(R.id.tv_program_detail_time)).setText(program.getTime());
		((TextView) view.findViewById(R.id.tv_program_detail_time)).setTextColor(getResources().getColor(android.R.color.black));
		view.findViewById(R.id.vi_program_detail_divider).setBackgroundColor(getResources().getColor(android.R.color.black));

		// Imagen
		image = (ImageView) view.findViewById(R.id.iv_header_program_video_list);
		progress = view.findViewById(R.id.progress_layout);
		// A cached bitmap is shown at once; otherwise the image stays INVISIBLE, keeping its
		// space, until the receiver gets the matching URL.
		if(program.getImage() != null){
			// Si la imagen ya esta descargado, se setea y se muestra
			image.setImageBitmap(program.getImage());
			image.setVisibility(View.VISIBLE);
			progress.setVisibility(View.GONE);
		} else {
			// Si la imagen no esta descargada, se inicia el progress y se le informa al controller que debe descargar la imagen
			image.setVisibility(View.INVISIBLE);
			progress.setVisibility(View.VISIBLE);
			downloadImageController.downloadImage(getActivity(), program.getImageUrl(), ArticleType.PROGRAM);
		}

		// Se obtienen los botones de opciones del layout para agregarle el estilo
		((TextView) view.findViewById(R.id.tv_option_videos)).setTextColor(getActivity().getResources().getColor(android.R.color.black));
		((TextView) view.findViewById(R.id.tv_option_second)).setTextColor(getActivity().getResources().getColor(R.color.light_gray));
		view.findViewById(R.id.layout_program_video_second_screen).setBackgroundResource(R.drawable.background_rounded_program_info_white);
		view.findViewById(R.id.vi_option_divider).setBackgroundColor(getActivity().getResources().getColor(android.R.color.black));

		// Segunda pantalla
		if(program.isHasSecondScreen()){
			// Si el programa tiene segunda pantalla, se muestra el boton
			view.findViewById(R.id.layout_program_video_second_screen).setVisibility(View.VISIBLE);
		} else {
			// Si el programa no tiene segunda pantalla, se oculta el boton
			view.findViewById(R.id.layout_program_video_second_screen).setVisibility(View.GONE);
		}
	}

	/**
	 * The activity is cast to ProgramActivity on both branches, so attaching to any other activity
	 * fails with a ClassCastException.
	 */
	@Override
	public void onAttach(Context context){
		super.onAttach(context);
		if(context instanceof LoginActivity){
			activity = (ProgramActivity) context;
		} else {
			activity = (ProgramActivity) getActivity();
		}
	}

	@Override
	public void onDetach(){
		super.onDetach();
		// Cleared so the fragment holds no reference to a destroyed activity.
		activity = null;
	}

	/**
	 * Retorna el adapter de la lista
	 *
	 * @return El Adapter de la lista
	 */
	public ProgramItemsAdapter getAdapter(){
		return adapter;
	}

	/**
	 * Setea los datos del adapter
	 */
	public void refreshList(){
		adapter.setItems(((ProgramActivity) getActivity()).getProgram().getItems());
		swipeContainer.setRefreshing(false);
	}

	/**
	 * Devuelve si se esta realizando el update del pull-to-refresh
	 *
	 * @return TRUE si se esta realizando el update del pull-to-refresh, FALSE de lo contrario
	 */
	public boolean isRefreshing(){
		return swipeContainer.isRefreshing();
	}

	/**
	 * Pull-to-refresh reuses the activity's "show more" action; refreshList stops the spinner when
	 * the data arrives.
	 */
	@Override
	public void onRefresh(){
		((ProgramActivity) getActivity()).onShowMoreProgramsClick(null);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState){
		// Nothing
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){
		// Loads more when the footer, the list's last position, is visible. lastItem stops
		// repeated calls while scrolling at the same end: with 10 items, header and footer,
		// positions 0+12 fire once, and later calls with the same sum of 12 do not.
		if(adapter.getCount() > 0 && firstVisibleItem + visibleItemCount == totalItemCount && firstVisibleItem + visibleItemCount != lastItem){
			((ProgramActivity) getActivity()).onShowMoreProgramsClick(view);
		}
		// Updated on every callback so that leaving the end and coming back fires again.
		lastItem = firstVisibleItem + visibleItemCount;
	}

}
