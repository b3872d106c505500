-- Learn (com/fenlelix/onecareer/feature/learn/LearnRepository.kt, LearnLoads.kt): the lessons of each
-- skill term and level (skill_lessons, read by every signed-in user), the lesson's skill with whether
-- it is on the caller's profile (lesson_skill), and adding skills by name to the profile (add_my_skills).

create table if not exists public.skill_lessons (
  id         uuid primary key default gen_random_uuid(),
  term_id    uuid not null references public.taxonomy_terms on delete cascade,
  level      int not null default 1 check (level between 1 and 4),
  ord        int not null default 1,
  title      text not null,
  minutes    int not null default 5,
  body       jsonb,
  created_at timestamptz not null default now(),
  unique (term_id, level, ord)
);
alter table public.skill_lessons enable row level security;
create policy skill_lessons_read on public.skill_lessons for select to authenticated using (true);
grant select on public.skill_lessons to authenticated;

-- {term_id, name, level, on_profile}: the lesson's skill term at the lesson's level; null for an
-- unknown lesson.
create or replace function public.lesson_skill(p_lesson uuid) returns jsonb
language sql stable security definer set search_path = public as $$
  select jsonb_build_object('term_id', t.id, 'name', t.name, 'level', l.level,
           'on_profile', exists (select 1 from public.user_skills s where s.user_id = auth.uid() and s.term_id = t.id))
    from public.skill_lessons l join public.taxonomy_terms t on t.id = l.term_id
   where l.id = p_lesson
$$;

-- Puts each named skill (resolve_term: found by name, else a new pending term) on the caller's
-- profile at p_level (1 to 4); a skill already there keeps the higher level. {added: n}.
create or replace function public.add_my_skills(p_level int, p_names text[]) returns jsonb
language plpgsql security definer set search_path = public as $$
declare
  v_uid   uuid := auth.uid();
  v_level int := least(greatest(coalesce(p_level, 1), 1), 4);
  v_name  text;
  v_term  jsonb;
  v_added int := 0;
begin
  if v_uid is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  foreach v_name in array coalesce(p_names, '{}') loop
    v_term := public.resolve_term('skill', v_name);
    if v_term ? 'id' then
      insert into public.user_skills (user_id, term_id, level, source)
      values (v_uid, (v_term->>'id')::uuid, v_level, 'learn')
      on conflict (user_id, term_id) do update set level = greatest(public.user_skills.level, excluded.level), updated_at = now();
      v_added := v_added + 1;
    end if;
  end loop;
  return jsonb_build_object('added', v_added);
end $$;
