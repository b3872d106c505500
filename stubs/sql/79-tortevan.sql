-- Path simulator: the user's baseline for my_tortevan_baseline, read from their own
-- records: years since the first job began, the current job's title and employer, and the newest
-- payslip's monthly gross and currency. path_scenarios and save_path_scenario are in
-- 45-sync-outbox.sql.
create or replace function public.my_tortevan_baseline()
returns jsonb language sql stable security invoker set search_path = public as $$
  select jsonb_build_object(
    'years', (select round((extract(epoch from age(current_date, min(e.start_date))) / 31557600)::numeric, 1)
                from public.employment_records e where e.owner_id = auth.uid() and e.start_date is not null),
    'current_title', cur.title,
    'current_company', cur.employer_name,
    'company_grade', null,
    'currency', (select p.currency from public.profiles p where p.id = auth.uid()),
    'pay', coalesce((select jsonb_agg(jsonb_build_object('total', s.gross, 'fixed', s.net, 'currency', s.currency))
                       from (select gross, net, currency from public.payslips
                              where owner_id = auth.uid() order by period_month desc nulls last, created_at desc limit 1) s), '[]'))
  from (select null) one
  left join lateral (select title, employer_name from public.employment_records
                      where owner_id = auth.uid() order by is_current desc, start_date desc nulls last limit 1) cur on true
$$;
grant execute on function public.my_tortevan_baseline() to authenticated;
