-- Today dashboard (app/image/TodayScreen.kt over app/dashboard2/DashboardViewModel.kt): the daily plan
-- counts an activity that complete_activity marked completed (or attended) as done, as it does 'done';
-- my_today gives the open activities due today as TodayItem rows (the dashboard's queue).

create or replace function public.my_daily_plan() returns jsonb
language sql stable set search_path = public as $$
  select jsonb_build_object(
    'date', current_date,
    'account_kind', 'personal',
    'items', coalesce(jsonb_agg(jsonb_build_object(
        'key', 'activity:' || a.id,
        'title', a.title,
        'why', case when coalesce(a.due_date, a.due_at::date) < current_date then 'Overdue' else 'Due today' end,
        'priority', a.priority,
        'href', '/dashboard/activities?open=' || a.id,
        'activity_id', a.id,
        'mandatory', a.is_mandatory,
        'source_type', a.source_type,
        'done', a.status in ('done', 'completed', 'attended'))
      order by a.priority, a.created_at), '[]'::jsonb))
  from public.activities a
  where a.owner_id = auth.uid()
    and coalesce(a.due_date, a.due_at::date, a.starts_at::date) <= current_date
    and (a.status not in ('done', 'completed', 'attended') or a.updated_at::date = current_date);
$$;

-- TodayItem {id, title, kind, due_date, is_mandatory, source_type, source_id, href}: open activities
-- due by today or starting within p_minutes.
create or replace function public.my_today(p_minutes int default 120) returns jsonb
language sql stable set search_path = public as $$
  select coalesce(jsonb_agg(jsonb_build_object('id', a.id, 'title', a.title, 'kind', a.kind,
           'due_date', coalesce(a.due_date, a.due_at::date), 'is_mandatory', a.is_mandatory,
           'source_type', 'activity', 'source_id', a.id, 'href', '/dashboard/activities?open=' || a.id)
           order by a.priority, a.created_at), '[]'::jsonb)
    from public.activities a
   where a.owner_id = auth.uid() and a.status not in ('done', 'completed', 'attended', 'cancelled')
     and (coalesce(a.due_date, a.due_at::date) <= current_date
          or a.starts_at <= now() + make_interval(mins => greatest(p_minutes, 0)));
$$;
grant execute on function public.my_daily_plan(), public.my_today(int) to authenticated;
