/*
 * Registers Koin factory definitions that build the app's view models on request. Each get()
 * resolves a constructor dependency from other Koin definitions, while params-based factories also
 * take values the caller supplies via parametersOf. Being factories, the definitions hand out a
 * new instance on every request, so no view model is shared through this module.
 */
package info.myapp.allemailaccess.di

import info.myapp.allemailaccess.HomeViewModel
import info.myapp.allemailaccess.attachments.AttachmentsViewModel
import info.myapp.allemailaccess.calendar.alarmManager.EventsAlarmReceiverViewModel
import info.myapp.allemailaccess.calendar.ui.viewModel.CalendarDayEventViewModel
import info.myapp.allemailaccess.calendar.ui.viewModel.CalendarPagerViewModel
import info.myapp.allemailaccess.calendar.ui.viewModel.CalendarViewModel
import info.myapp.allemailaccess.calendar.ui.viewModel.EditCalendarViewModel
import info.myapp.allemailaccess.presentation.main.viewmodel.MainViewModel
import info.myapp.allemailaccess.presentation.splash.viewmodel.SplashViewModel
import info.myapp.allemailaccess.reminder.screens.ReminderViewModel
import info.myapp.allemailaccess.reminder.screens.add_reminder.AddReminderViewModel
import info.myapp.allemailaccess.reminder.screens.select_email.SelectEmailViewModel
import info.myapp.allemailaccess.templates.ui.TemplateViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val viewModelModule = module {
    // The first two arguments come from the caller's parameters (Int, Boolean)
    factory { params -> AddReminderViewModel(params.get(), params.get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { ReminderViewModel(get(), get()) }
    factory { SelectEmailViewModel(get()) }
    // The first argument is not in the graph, so callers must supply it in parametersOf or
    // resolution fails.
    factory { params -> CalendarPagerViewModel(params.get(), get()) }
    factory { params -> CalendarDayEventViewModel(params.get(), get()) }
    factory { CalendarViewModel() }
    factory { EditCalendarViewModel(get(), get(), get(), get()) }
    // androidContext() only works if Koin was started with an Android context.
    factory { EventsAlarmReceiverViewModel(get(), get(), androidContext()) }
    // No dependencies are resolved here; the constructor takes none.
    factory { HomeViewModel() }
    factory { TemplateViewModel(get(), get(), get(), get(), get()) }
    factory { AttachmentsViewModel(get(), get(), get()) }
    // The two flags are taken by position from the caller's parameters
    factory { params -> SplashViewModel(params[0], params[1], get(), get()) }
    // Same index-based contract as the splash factory, so callers must pass both values in that
    // order.
    factory { params -> MainViewModel(params[0], params[1], get(), get(), get(), get()) }
}
