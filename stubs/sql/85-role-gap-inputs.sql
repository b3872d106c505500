-- Gap plan inputs (app/ui2/GapInputsLoader.kt, com/fenlelix/onecareer/feature/learn/LearnLoads.kt;
-- read as com/fenlelix/onecareer/feature/grow/GapInputs): the skills each role term asks for
-- (role_skill_requirements, a catalogue every signed-in user reads) and my_gap_inputs, the caller's
-- target roles with their readiness against the caller's user_skills, one action row for each
-- skill those roles ask for, and the weekly hours (none stored: the plan's own default applies).

create table if not exists public.role_skill_requirements (
  role_term_id   uuid not null references public.taxonomy_terms on delete cascade,
  skill_term_id  uuid not null references public.taxonomy_terms on delete cascade,
  importance     text not null default 'important' check (importance in ('core', 'important', 'nice')),
  expected_level int not null default 2 check (expected_level between 1 and 4),
  primary key (role_term_id, skill_term_id)
);
alter table public.role_skill_requirements enable row level security;
create policy role_skill_requirements_read on public.role_skill_requirements for select to authenticated using (true);
grant select on public.role_skill_requirements to authenticated;

alter table public.user_target_roles add column if not exists is_primary boolean not null default false;

-- {coverage, skills: [{skill_term_id, skill, importance, expected_level, strength, status}]} of the
-- caller for role p_role: a skill is matched at or above its expected level, partial below it, missing
-- when not on the profile; strength is the held share of the expected level (a proven level counts
-- in full). Coverage is the importance-weighted strength (core 3, important 2, nice 1) in percent,
-- null for a role that asks for no skills.
create or replace function public.my_role_readiness(p_role uuid) returns jsonb
language sql stable security definer set search_path = public as $$
  with s as (
    select q.skill_term_id, t.name as skill, q.importance, q.expected_level,
           case q.importance when 'core' then 3 when 'nice' then 1 else 2 end as weight,
           round(least(1.0, greatest(coalesce(u.level, 0), coalesce(u.proven_level, 0))::numeric / q.expected_level), 2) as strength,
           case when u.term_id is null then 'missing'
                when greatest(u.level, u.proven_level) >= q.expected_level then 'matched'
                else 'partial' end as status
      from public.role_skill_requirements q
      join public.taxonomy_terms t on t.id = q.skill_term_id
      left join public.user_skills u on u.term_id = q.skill_term_id and u.user_id = auth.uid()
     where q.role_term_id = p_role
  )
  select jsonb_build_object(
           'coverage', (select round(100 * sum(weight * strength) / sum(weight))::int from s),
           'skills', coalesce((select jsonb_agg(jsonb_build_object('skill_term_id', skill_term_id, 'skill', skill,
                                 'importance', importance, 'expected_level', expected_level, 'strength', strength,
                                 'status', status) order by weight desc, skill) from s), '[]'::jsonb))
$$;

-- {targets: [{role_term_id, name, slug, is_primary, readiness}], actions: [{skill_term_id, skill, slug,
-- lessons: [{level, count, minutes}], lessons_done, questions, exam_credits, has_skill}], weekly_hours}:
-- the primary target first, then in the order they were added; one action for each skill the targets
-- ask for, with its lessons per level (skill_lessons). Lesson progress stays on the device and no
-- question bank is kept per skill, so lessons_done and questions are 0 and exam_credits is null.
create or replace function public.my_gap_inputs() returns jsonb
language plpgsql stable security definer set search_path = public as $$
declare
  v_uid uuid := auth.uid();
begin
  if v_uid is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  return jsonb_build_object(
    'targets', coalesce((
      select jsonb_agg(jsonb_build_object('role_term_id', t.id, 'name', t.name, 'slug', t.slug,
               'is_primary', r.is_primary, 'readiness', public.my_role_readiness(t.id))
               order by r.is_primary desc, r.created_at)
        from public.user_target_roles r join public.taxonomy_terms t on t.id = r.term_id
       where r.user_id = v_uid), '[]'::jsonb),
    'actions', coalesce((
      select jsonb_agg(jsonb_build_object('skill_term_id', k.id, 'skill', k.name, 'slug', k.slug,
               'lessons', coalesce((select jsonb_agg(jsonb_build_object('level', l.level, 'count', l.n, 'minutes', l.minutes) order by l.level)
                                      from (select level, count(*) as n, sum(minutes) as minutes from public.skill_lessons
                                             where term_id = k.id group by level) l), '[]'::jsonb),
               'lessons_done', 0, 'questions', 0, 'exam_credits', null,
               'has_skill', exists (select 1 from public.user_skills u where u.user_id = v_uid and u.term_id = k.id))
               order by k.name)
        from public.taxonomy_terms k
       where k.id in (select q.skill_term_id from public.role_skill_requirements q
                        join public.user_target_roles r on r.term_id = q.role_term_id and r.user_id = v_uid)), '[]'::jsonb),
    'weekly_hours', null);
end $$;
