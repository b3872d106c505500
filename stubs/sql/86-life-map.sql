-- The Journey tab's life map (app/journey/ui2/LoadLifeMap.kt, rpc my_life_path), drawn from the date
-- of birth the profile keeps on profile_private (app/profile/ProfileRepository.kt's
-- updateDateOfBirth writes it there) and the caller's moments. Without a date of birth the map is
-- not ready and asks for one.

alter table public.profile_private add column if not exists date_of_birth date;

-- The life stages by age; the last one is open-ended.
create or replace function private.life_stages()
returns table (key text, title text, blurb text, age_from int, age_to int) language sql immutable as $$
  values ('childhood', 'Childhood', 'The early years.', 0, 5),
         ('school', 'School', 'School years.', 6, 17),
         ('college', 'College', 'Studies and first steps.', 18, 22),
         ('early_career', 'Early career', 'First jobs and finding your field.', 23, 34),
         ('mid_career', 'Mid career', 'Growing in your field.', 35, 49),
         ('late_career', 'Late career', 'Leading and passing it on.', 50, 64),
         ('later_life', 'Later life', 'Beyond work.', 65, null)
$$;

create or replace function public.my_life_path()
returns jsonb language plpgsql stable set search_path = public as $$
declare
  v_dob    date := (select date_of_birth from public.profile_private where user_id = auth.uid());
  v_age    int;
  v_stage  text;
  v_events jsonb;
begin
  if v_dob is null then
    return jsonb_build_object(
      'ready', false,
      'today', to_char(current_date, 'YYYY-MM-DD'),
      'events', coalesce((select jsonb_agg(jsonb_build_object('type', 'moment', 'id', m.id, 'kind', m.kind,
                   'title', m.title, 'date', to_char(m.happened_on, 'YYYY-MM-DD')) order by m.happened_on)
                   from public.life_moments m where m.owner_id = auth.uid() and m.happened_on is not null), '[]'::jsonb),
      'prompts', jsonb_build_array(jsonb_build_object('key', 'birth', 'title', 'Add your date of birth',
                   'why', 'Your life map is laid out by age.', 'href', '/dashboard/profile#about', 'blocking', true)));
  end if;
  v_age := extract(year from age(current_date, v_dob))::int;
  select s.key into v_stage from private.life_stages() s where v_age >= s.age_from and (s.age_to is null or v_age <= s.age_to);
  -- The caller's dated moments, each placed at its age and stage.
  select coalesce(jsonb_agg(e order by e->>'date'), '[]'::jsonb) into v_events from (
    select jsonb_build_object('type', 'moment', 'id', m.id, 'kind', m.kind, 'title', m.title,
             'date', to_char(m.happened_on, 'YYYY-MM-DD'),
             'age', extract(year from age(m.happened_on, v_dob))::int,
             'stage', (select s.key from private.life_stages() s
                        where extract(year from age(m.happened_on, v_dob))::int >= s.age_from
                          and (s.age_to is null or extract(year from age(m.happened_on, v_dob))::int <= s.age_to)),
             'future', m.happened_on > current_date) as e
      from public.life_moments m
     where m.owner_id = auth.uid() and m.happened_on is not null and m.happened_on >= v_dob) x;
  return jsonb_build_object(
    'ready', true,
    'birth', jsonb_build_object('date', to_char(v_dob, 'YYYY-MM-DD'), 'year', extract(year from v_dob)::int, 'precision', 'day'),
    'age', v_age,
    'today', to_char(current_date, 'YYYY-MM-DD'),
    'current_stage', v_stage,
    'stages', (select jsonb_agg(jsonb_strip_nulls(jsonb_build_object(
                 'key', s.key, 'title', s.title, 'blurb', s.blurb, 'age_from', s.age_from, 'age_to', s.age_to,
                 'year_from', extract(year from v_dob)::int + s.age_from,
                 'year_to', extract(year from v_dob)::int + s.age_to,
                 'status', case when s.key = v_stage then 'current' when s.age_from > v_age then 'future' else 'past' end,
                 'current', s.key = v_stage,
                 'events', (select coalesce(jsonb_agg(e), '[]'::jsonb) from jsonb_array_elements(v_events) e where e->>'stage' = s.key),
                 'count', (select count(*) from jsonb_array_elements(v_events) e where e->>'stage' = s.key)))
                 order by s.age_from)
               from private.life_stages() s),
    'years', (select jsonb_agg(jsonb_build_object('year', y, 'age', y - extract(year from v_dob)::int,
                'current', y = extract(year from current_date)::int,
                'count', (select count(*) from jsonb_array_elements(v_events) e where left(e->>'date', 4) = y::text)) order by y)
              from generate_series(extract(year from v_dob)::int, extract(year from current_date)::int) y),
    'events', v_events,
    'prompts', case when jsonb_array_length(v_events) = 0
                 then jsonb_build_array(jsonb_build_object('key', 'moment', 'title', 'Add a moment from your past',
                        'why', 'Moments are placed on your map at the age they happened.', 'href', '/dashboard/journey?tab=story'))
                 else '[]'::jsonb end);
end $$;
grant execute on function private.life_stages() to authenticated;
