/*
 * Maps a layout resource ID to the binding class for that layout and binds it to an inflated view,
 * passing along an optional binding component. The single-view lookup is a switch over layout
 * constants, with one case per layout, and each case hands the same view and component to that
 * binding's static bind method. IDs it does not list yield null, and the overload taking a view
 * array returns null for every input, so callers must handle a missing binding.
 */
package android.databinding;

import android.view.View;

import dk.garbevo.reklamequizzen.android.databinding.ActionbarImageBinding;
import dk.garbevo.reklamequizzen.android.databinding.ActionbarLogoBinding;
import dk.garbevo.reklamequizzen.android.databinding.ActionbarTitleBinding;
import dk.garbevo.reklamequizzen.android.databinding.ActivityAllQuizzesBinding;
import dk.garbevo.reklamequizzen.android.databinding.ActivityEditUserBinding;
import dk.garbevo.reklamequizzen.android.databinding.ActivityForgotPasswordBinding;
import dk.garbevo.reklamequizzen.android.databinding.ActivityHelpBinding;
import dk.garbevo.reklamequizzen.android.databinding.ActivityLoginBinding;
import dk.garbevo.reklamequizzen.android.databinding.ActivityPrizeBinding;
import dk.garbevo.reklamequizzen.android.databinding.ActivityPrizeCodeBinding;
import dk.garbevo.reklamequizzen.android.databinding.ActivityPrizeDescriptionBinding;
import dk.garbevo.reklamequizzen.android.databinding.ActivityPrizesBinding;
import dk.garbevo.reklamequizzen.android.databinding.ActivityPrizesHeaderBinding;
import dk.garbevo.reklamequizzen.android.databinding.ActivityQuestionsBinding;
import dk.garbevo.reklamequizzen.android.databinding.ActivityQuizBinding;
import dk.garbevo.reklamequizzen.android.databinding.ActivityQuizVideoBinding;
import dk.garbevo.reklamequizzen.android.databinding.ActivityQuizzesBinding;
import dk.garbevo.reklamequizzen.android.databinding.ActivityReadyBinding;
import dk.garbevo.reklamequizzen.android.databinding.ActivitySigninBinding;
import dk.garbevo.reklamequizzen.android.databinding.ActivityUserBinding;
import dk.garbevo.reklamequizzen.android.databinding.AnswerListItemBinding;
import dk.garbevo.reklamequizzen.android.databinding.CorrectIndicatorBinding;
import dk.garbevo.reklamequizzen.android.databinding.CounterBinding;
import dk.garbevo.reklamequizzen.android.databinding.HelpItemBinding;
import dk.garbevo.reklamequizzen.android.databinding.IntroBulletBinding;
import dk.garbevo.reklamequizzen.android.databinding.LoadingButtonBinding;
import dk.garbevo.reklamequizzen.android.databinding.PrizeListItemBinding;
import dk.garbevo.reklamequizzen.android.databinding.QuestionNumberBinding;
import dk.garbevo.reklamequizzen.android.databinding.QuizBackgroundBinding;
import dk.garbevo.reklamequizzen.android.databinding.QuizListItemBinding;
import dk.garbevo.reklamequizzen.android.databinding.UserOptionItemBinding;

class DataBinderMapper {
  /**
   * Package-private static final int, so other classes in android.databinding can read it as a
   * compile-time constant; nothing in this class uses it.
   */
  final static int TARGET_MIN_SDK = 16;

  /**
   * Holds no fields, so each lookup depends only on its arguments and one instance can serve any
   * number of calls.
   */
  public DataBinderMapper() {
  }

  /**
   * Picks the binding by exact match on layoutId and returns the new binding at once. For example,
   * a layoutId equal to R.layout.activity_login calls ActivityLoginBinding.bind(view, component)
   * and returns that object. The view is assumed to have been inflated from that same layout,
   * because each bind call receives it unchanged and nothing here checks it.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Java only lets a switch label be a constant expression, so this depends on every R.layout
    // field used below being a static final int in the app's R class. Two labels with the same
    // value would not compile, so each layout ID appears at most once and the order of the cases
    // does not affect the result.
    switch (layoutId) {
      // Every case returns straight away, so control never falls through into the next case's bind
      // call.
      case dk.garbevo.reklamequizzen.android.R.layout.actionbar_image:
        return ActionbarImageBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.actionbar_logo:
        return ActionbarLogoBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.actionbar_title:
        return ActionbarTitleBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.activity_all_quizzes:
        return ActivityAllQuizzesBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.activity_edit_user:
        return ActivityEditUserBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.activity_forgot_password:
        return ActivityForgotPasswordBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.activity_help:
        return ActivityHelpBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.activity_login:
        return ActivityLoginBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.activity_prize:
        return ActivityPrizeBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.activity_prize_code:
        return ActivityPrizeCodeBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.activity_prize_description:
        return ActivityPrizeDescriptionBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.activity_prizes:
        return ActivityPrizesBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.activity_prizes_header:
        return ActivityPrizesHeaderBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.activity_questions:
        return ActivityQuestionsBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.activity_quiz:
        return ActivityQuizBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.activity_quiz_video:
        return ActivityQuizVideoBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.activity_quizzes:
        return ActivityQuizzesBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.activity_ready:
        return ActivityReadyBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.activity_signin:
        return ActivitySigninBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.activity_user:
        return ActivityUserBinding.bind(view, component);
      // The list-item layouts below are matched the same way as the activity screens; one view is
      // bound for each call, so binding many rows means one call per row view.
      case dk.garbevo.reklamequizzen.android.R.layout.answer_list_item:
        return AnswerListItemBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.correct_indicator:
        return CorrectIndicatorBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.counter:
        return CounterBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.help_item:
        return HelpItemBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.intro_bullet:
        return IntroBulletBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.loading_button:
        return LoadingButtonBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.prize_list_item:
        return PrizeListItemBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.question_number:
        return QuestionNumberBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.quiz_background:
        return QuizBackgroundBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.quiz_list_item:
        return QuizListItemBinding.bind(view, component);
      case dk.garbevo.reklamequizzen.android.R.layout.user_option_item:
        return UserOptionItemBinding.bind(view, component);
    }
    // Reached for any layoutId without a case, including 0 or an ID from another package's R
    // class. The null tells the caller that this mapper has no binding for the layout.
    return null;
  }

  /**
   * Overload for a layout given as several views. It ignores component, view and layoutId and
   * returns null for every input, so no layout resolves to a binding through this path.
   */
  ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    return null;
  }
}
